package priraren.testng;

/**
 * This enum is used to identify which user we want to log in with.
 */
public enum UserRole
{
	DEFAULT, SAGSBEHANDLER, ADMIN;
}
