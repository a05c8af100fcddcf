/*
 * Checks that TO_Constant.urlLogin builds the environment's login page URL and adds the 'normal'
 * query only when the context's provider has SSO turned off.
 */
package priraren.utils;

import static org.testng.Assert.assertEquals;

import priraren.testng.StubAppProvider;
import priraren.testng.TestContext;

import org.testng.annotations.Test;

public class TO_ConstantTest {

    @Test
    public void loginUrlOfTheEnvironmentAddsNormalUnlessSso() {
        TestContext context = new TestContext() { };
        context.setPropertyProvider(new StubAppProvider(false));
        assertEquals(TO_Constant.urlLogin(context), "https://203.0.113.10:455/ouaf/loginPage.jsp?normal");

        // Replacing the provider on the same context changes the result at once.
        context.setPropertyProvider(new StubAppProvider(true));
        assertEquals(TO_Constant.urlLogin(context), "https://203.0.113.10:455/ouaf/loginPage.jsp");
    }
}
