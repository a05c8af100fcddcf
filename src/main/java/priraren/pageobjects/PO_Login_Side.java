/*
 * Declares the login page's controls as static constants, each located by element id in the
 * top-level document rather than inside a frame. Tests and login helpers use them directly,
 * without creating a page object.
 */
package priraren.pageobjects;

import priraren.pageobjects.elements.Button;
import priraren.pageobjects.elements.Dropdown;
import priraren.pageobjects.elements.Input;
import priraren.pageobjects.elements.Link;
import priraren.pageobjects.frames.Frames;

import org.openqa.selenium.By;

/**
 * The elements of the login page, for password login and for SSO login.
 */
public class PO_Login_Side {

	/**
	 * These are static finals, so every caller in the JVM shares the same Input and Button
	 * instances.
	 */
	public static final Input txtbox_BrugerKode = new Input(Frames.defaultContent, By.id("userId"));
	public static final Input txtbox_password = new Input(Frames.defaultContent, By.id("password"));
	public static final Button btn_Login = new Button(Frames.defaultContent, By.id("loginButton"));

	public static final Dropdown drp_User_Selector = new Dropdown(Frames.defaultContent, By.id("userSelector"));
	public static final Link lnk_Login_SSO_link = new Link(Frames.defaultContent, By.id("ssoLink"));
}
