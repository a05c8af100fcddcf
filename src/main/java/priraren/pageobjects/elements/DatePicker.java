/*
 * Picks a date in a popup calendar window. It clicks the first element matching the locator, moves
 * the driver to the calendar window, converts the dd-MM-yyyy input to the yyyy-MM-dd form used as
 * day-cell ids, and lets findDate page forward through months until a matching cell is clicked.
 * The driver is then returned to the parent window and this element's frame before any parse error
 * is rethrown.
 */
package priraren.pageobjects.elements;

import priraren.pageobjects.frames.Frame;
import priraren.utils.driver.patient.PatientWebDriver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 *
 * Page Element representing Dates on the DateTimePicker  on the webpage.
 *
 */
public class DatePicker extends PageElement{

    public DatePicker(Frame frame, By by) {
        super(frame, by);
    }

    /**
     *
     * @param pickThisDate is the date to be set in format dd-MM-yyyy e.g 24-10-2016
     */
    public void pick(String pickThisDate) {
        PatientWebDriver webDriver = getDriver();
            List<WebElement> elements = webDriver.findElements(by);
            // Only the first match is used; extra matches just print a warning.
            if (elements.size() > 1) {
                System.out.println("WARNING - more than 1 datetime element candidate - ambigiuous choice!");
            }
            // With no match nothing happens, so even an unparsable date raises no exception here.
            if (!elements.isEmpty()){
                String parentWindowHandler = webDriver.getWindowHandle();
                elements.get(0).click();
                // Switches to each handle in turn and stops when a non-parent handle comes up
                // while the current window's title is "Kalender".
                for (String windowHandle : webDriver.getWindowHandles()) {
                    if (!parentWindowHandler.equals(windowHandle) && "Kalender".equals(webDriver.getTitle())) {
                        break;
                    } else {
                        webDriver.switchTo().window(windowHandle);
                    }
                }
                // The parse error is held rather than thrown at once, so the window and frame are
                // restored first.
                ParseException unparsable = null;
                try {
                    // For example, "24-10-2016" parses and is reformatted as "2016-10-24".
                    DateFormat dfIn = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = dfIn.parse(pickThisDate);
                    DateFormat dfOut = new SimpleDateFormat("yyyy-MM-dd");
                    String formattedDate = dfOut.format(date);
                    WebElement foundMatchingDate = findDate(webDriver, formattedDate, 13);
                    if (foundMatchingDate != null) {
                        foundMatchingDate.click();
                    } else {
                        System.out.println("Did not find any matching dates");
                    }
                } catch (ParseException e) {
                    System.out.println("Setting the date using datepicker failed!");
                    e.printStackTrace();
                    unparsable = e;
                }
                webDriver.switchTo().window(parentWindowHandler);
                // Clearing the current frame first makes goTo enter the element's frame starting
                // from the top-level document.
                webDriver.setCurrentFrame(null);
                webDriver.goTo(frame);
                if (unparsable != null) {
                    throw new IllegalArgumentException("Not a dd-MM-yyyy date: " + pickThisDate, unparsable);
                }
            }
    }

    /**
     * function to return the dateElement whose ID == the dateToFind expression
     * @param webDriver
     * @param dateToFind  Date to find, format is YYYY-MM-dd e.g - 2016-10-24
     * @param monthsToSearchForward number of months to search forward before giving up
     * @return the WebElement of the Date found, or null.
     */
    private WebElement findDate(WebDriver webDriver, String dateToFind, int monthsToSearchForward) {
        // Each pass checks the shown month's cells, then clicks the next-month arrow, so 13 months
        // are searched before null is returned.
        for (int i = 0; i < monthsToSearchForward; i++) {
            List<WebElement> dayCells = webDriver.findElements(By.xpath("//tbody/tr/td[@onclick=\"selectThisDate(this)\"]"));
            for (int cellIndex = 0; cellIndex < dayCells.size(); cellIndex++) {
                WebElement dayCell = dayCells.get(cellIndex);
                // Day cells carry their date as a yyyy-MM-dd id, so an exact string match selects
                // the day.
                if (dateToFind.equals(dayCell.getAttribute("id"))) {
                    return dayCell;
                }
            }

            // move the calendar forward by one month
            WebElement nextMonthArrow = webDriver.findElement(By.xpath("//img[contains(@src,'images/shuttleright_ena.gif')]"));
            nextMonthArrow.click();
        }
        return null;
    }

}
