package priraren.navigation.menu.fluent;

import priraren.pageobjects.elements.Menu;
import priraren.pageobjects.frames.Frames;

import org.openqa.selenium.By;

/**
 * Navigates the application's menus, e.g. {@code MenuNavigator.userMenu().logUd()}.
 */
public class MenuNavigator {

	private final Menu menu;

	/**
	 * Only the static factory builds a navigator, so each menu has exactly one way to be reached.
	 */
	private MenuNavigator(Menu menu) {
		this.menu = menu;
	}

	public static MenuNavigator userMenu() {
		return new MenuNavigator(new Menu(Frames.main, By.id("userMenu")));
	}

	/**
	 * Logs the user out through the user menu.
	 */
	public void logUd() {
		// The item is named by its visible Danish label "Log ud", not by an id.
		menu.pick("Log ud");
	}
}
