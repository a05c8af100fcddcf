/*
 * Supplies the login URLs, credentials for three user roles, the screenshot folder and run
 * switches that TestContext reads.
 */
package priraren.testng;

public interface PropertyProvider
{
	String getUrl();

	String getUrlSSO();

	String getUsername();

	String getPassword();

	String getSagsbehandlerUserName();

	String getSagsbehandlerPassword();

	String getAdminUserName();

	String getAdminPassword();

	String getScreenShotsPath();

	boolean getUseSSO();

	boolean getQuitAllDriversAfterSuite();
}
