package priraren.pageobjects.frames;

/**
 * A node in the tree of frames held by {@link Frames}: it knows its parent frame and its name.
 * A null name means the top-level document.
 */
public class Frame {

	private final Frame parent;
	private final String name;

	public Frame(Frame parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	public Frame getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	/**
	 * Always false for this class; the class is not final, so a subclass may answer otherwise.
	 */
	public boolean isIFrame() {
		return false;
	}
}
