package priraren.utils;

import priraren.testng.TestContext;

public class TO_Constant {
	
	public static final int KONTO_KONTEKST_MENU_TIL_SKYLDNERS_360_GRADER = 22;
	
	//Miljoener
	public static final String VAL01 = "https://203.0.113.10:454/ouaf/loginPage.jsp?normal";
	public static final String VAL03 = "https://203.0.113.10:454/ouaf/loginPage.jsp?normal";
	public static final String VAL04 = "https://203.0.113.10:455/ouaf/loginPage.jsp?normal";

	public static final String TEST01 = "https://203.0.113.10:444/ouaf/loginPage.jsp?normal";
	public static final String TEST02 = "https://203.0.113.10:451/ouaf/loginPage.jsp?normal";

	/**
	 * Tests run against this value. Every entry above is a full login URL that already ends in
	 * "?normal".
	 */
	public static final String miljoe = VAL04; //Indtast det miljoe der oenskes testet mod
	
	//Faktor til timeouts
	public static final double faktor = 1.3;
	
	public static String urlLogin(TestContext testContext)
	{
		// This local variable shadows the field above and names the environment.
		String miljoe = "VAL04"; //Indtast det miljoe der oenskes testet mod
		String URL = null;
		if(miljoe.equalsIgnoreCase("Validering"))
		{
			URL = "https://203.0.113.10:454/ouaf/loginPage.jsp";
		}
		else if(miljoe.equalsIgnoreCase("Validering3"))
		{
			URL = "https://203.0.113.10:454/ouaf/loginPage.jsp";
		}
		else if(miljoe.equalsIgnoreCase("VAL04"))
		{
			URL = "https://203.0.113.10:455/ouaf/loginPage.jsp";
		}
		else if(miljoe.equalsIgnoreCase("Test"))
		{
			URL = "https://203.0.113.10:444/ouaf/loginPage.jsp";
		}
		else if(miljoe.equalsIgnoreCase("Test2"))
		{
			URL = "https://203.0.113.10:451/ouaf/loginPage.jsp";
		}
		
		// When SSO is off, "?normal" is appended.
		if(!testContext.getPropertyProvider().getUseSSO()){
			URL = URL+"?normal";
		}
		
		return URL;
	}
}
