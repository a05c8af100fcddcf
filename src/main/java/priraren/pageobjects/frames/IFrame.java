/*
 * A Frame subtype whose only change is reporting itself as an iframe.
 */
package priraren.pageobjects.frames;

public class IFrame extends Frame {

	public IFrame( Frame parent, String name) {
		super(parent,name);
	}

	@Override
	public boolean isIFrame() {
		return true;
	}
	
}
