package priraren.pageobjects;

import priraren.pageobjects.elements.Button;
import priraren.pageobjects.frames.Frames;

import org.openqa.selenium.By;

/**
 * The elements of the start page that show it has loaded.
 */
public class PO_Navigation {

	/**
	 * The refresh button of the task overview (opgaveoversigt) on the dashboard.
	 */
	public static final Button btn_OpgaveoversigtOpdater = new Button(Frames.dashboard, By.id("opgaveoversigtOpdater"));
	/**
	 * Looked up in the main frame, unlike the refresh button, which lives in the dashboard frame.
	 */
	public static final Button btn_Menu = new Button(Frames.main, By.id("menuButton"));
}
