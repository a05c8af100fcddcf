/*
 * Immutable value that pairs a username and password with the role they belong to. The constructor
 * sets all three fields once, and they are only read afterwards.
 */
package priraren.testng;

/**
 * The credentials of one user role.
 */
public class User
{
	private final String username;
	private final String password;
	private final UserRole userRole;

	public User(String username, String password, UserRole userRole)
	{
		this.username = username;
		this.password = password;
		this.userRole = userRole;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}

	public UserRole getUserRole()
	{
		return userRole;
	}
}
