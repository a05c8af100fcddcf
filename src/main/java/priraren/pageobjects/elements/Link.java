package priraren.pageobjects.elements;

import priraren.pageobjects.frames.Frame;

import org.openqa.selenium.By;

/**
 *
 * Page Element representing links on the web page.
 *
 */
public class Link extends PageElement {

	/**
	 * Adds no behaviour of its own; all operations come from PageElement.
	 */
	public Link(Frame frame, By by) {
		super(frame, by);
	}

}
