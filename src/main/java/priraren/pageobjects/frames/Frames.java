/*
 * Holds one fixed tree of named frame handles as static constants. Each handle is built from its
 * parent and a name string, and the root has a null parent and a null name. Static fields are set
 * in the order they are written, so each parent must be declared above its children.
 */
package priraren.pageobjects.frames;

/**
 * This class holds the frames and iframes of the system as a tree,
 * each one knowing its parent frame.
 */

public class Frames {
    /**
     * Root of the tree: null parent and null name. It is also the parent of the top-level frames
     * below.
     */
    public static final Frame defaultContent = new Frame(null, null);

    public static final IFrame dataFrame = new IFrame(defaultContent, "dataFrame");
    
    /**
     * Must stay below defaultContent. A static field read before its initializer has run is still
     * null, so a child declared earlier would get a null parent.
     */
    public static final Frame main = new Frame(defaultContent, "main");
    public static final IFrame dashboard = new IFrame(main, "dashboard");
    public static final IFrame zoneMapiFrame_201 = new IFrame(dashboard, "zoneMapFrame_201");
    public static final IFrame uiMap = new IFrame(main, "uiMap");
    public static final IFrame tabMenu = new IFrame(main, "tabMenu");
    public static final IFrame tabPage = new IFrame(main, "tabPage");

    /**
     * These three and the three below all hang under tabPage, so tabPage has to be declared above
     * them.
     */
    public static final IFrame zoneMapFrame_1 = new IFrame(tabPage, "zoneMapFrame_1");
    public static final IFrame zoneMapFrame_2 = new IFrame(tabPage, "zoneMapFrame_2");
    public static final IFrame zoneMapFrame_4 = new IFrame(tabPage, "zoneMapFrame_4");

    public static final IFrame QUICK_ADD_TNDR = new IFrame(tabPage, "QUICK_ADD_TNDR");
    public static final IFrame QUICK_ADD_PAY = new IFrame(tabPage, "QUICK_ADD_PAY");
    public static final IFrame USER_CHAR_GRID = new IFrame(tabPage, "USER_CHAR_GRID");
}
