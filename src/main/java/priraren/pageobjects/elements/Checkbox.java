package priraren.pageobjects.elements;

import priraren.pageobjects.frames.Frame;

import org.openqa.selenium.By;

/**
 *
 * Page element representing checkboxes on the webpage.
 *
 */
public class Checkbox extends PageElement {

    /**
     * Adds no behaviour of its own; all operations come from PageElement.
     */
    public Checkbox(Frame frame, By by) {
        super(frame, by);
    }

}
