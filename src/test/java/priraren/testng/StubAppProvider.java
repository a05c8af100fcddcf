/*
 * Implements PropertyProvider for tests. It has fixed credentials for three roles, URLs built from
 * files in stubs/app, and an SSO choice made at construction. Each instance creates its own
 * temporary screenshot folder, so different providers never write to the same place.
 */
package priraren.testng;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Test helper: a property provider whose URLs point at the application stand-in in stubs/app and
 * whose screenshots go to a temporary folder.
 */
public class StubAppProvider implements PropertyProvider
{
	private final boolean useSSO;
	private final String screenShotsPath;

	public StubAppProvider(boolean useSSO)
	{
		this.useSSO = useSSO;
		try
		{
			// createTempDirectory makes a new folder on each call. The appended separator lets
			// callers add a test-case folder or file name by plain concatenation.
			screenShotsPath = Files.createTempDirectory("screenshots") + File.separator;
		} catch (IOException e)
		{
			// The checked IOException is wrapped so that a provider without a screenshot folder is
			// never constructed.
			throw new IllegalStateException(e);
		}
	}

	public static String app(String page)
	{
		// This is public so that tests can build the same URI and compare it with the context's
		// login URL. It resolves against the working directory.
		return Paths.get("stubs", "app", page).toAbsolutePath().toUri().toString();
	}

	public String getUrl() { return app("login.html"); }
	public String getUrlSSO() { return app("sso.html"); }
	public String getUsername() { return "bruger"; }
	public String getPassword() { return "kode"; }
	public String getSagsbehandlerUserName() { return "sagsbehandler"; }
	public String getSagsbehandlerPassword() { return "sbkode"; }
	public String getAdminUserName() { return "admin"; }
	public String getAdminPassword() { return "adminkode"; }
	public String getScreenShotsPath() { return screenShotsPath; }
	public boolean getUseSSO() { return useSSO; }
	public boolean getQuitAllDriversAfterSuite() { return true; }
}
