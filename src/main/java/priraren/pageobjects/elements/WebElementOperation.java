package priraren.pageobjects.elements;

/**
 * 
 * An operation to be performed on a {@link PageElement}.
 *
 */
public interface WebElementOperation {

	/**
	 * Performs the operation on the given {@link PageElement}.
	 */
	void perform(PageElement po);
}
