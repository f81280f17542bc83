/*
 * Groups of attribute ids as fixed int arrays, each under its own name. Empty arrays request no
 * attributes. Every non-empty array lists its ids in ascending order, and new ids should keep that
 * order. The same id can appear in more than one group.
 */
package styleable;

// Attribute id sets passed when reading styled attributes.
public abstract class StyleableAttrs {
    /**
     * Zero-length, so any read with it asks for nothing.
     */
    public static final int[] EmptyLeading = {};
    public static final int[] LinearLayoutCompat_Layout = {16842931};
    public static final int[] MinWidth = {16843071};
    /**
     * Six ids in one group.
     */
    public static final int[] CustomStyle = {2130968651, 2130968658, 2130968824, 2130969165, 2130969724, 2130969883};
    public static final int[] EmptyAfterCustomStyle = {};
    public static final int[] Src = {16843033, 2130969687, 2130969866, 2130969867};
    public static final int[] Thumb = {16843074, 2130969860, 2130969861, 2130969862};
    /**
     * Seven ids, all in ascending order.
     */
    public static final int[] TextDrawables = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] EmptyAfterTextDrawables = {};
    public static final int[] EmptyBeforeSingleCustom = {};
    public static final int[] SingleCustom = {2130968621};
    public static final int[] CheckMark = {16843016, 2130968768, 2130968769, 2130968770};
    public static final int[] Button = {16843015, 2130968728, 2130968738, 2130968739};
    public static final int[] EmptyBeforeListPopupWindow = {};
    public static final int[] ListPopupWindow = {16843436, 16843437};
    /**
     * Its second id, 16842960, is also the first entry of FragmentX.
     */
    public static final int[] InnerImageView = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] EmptyAfterInnerImageView = {};
    public static final int[] EmptyBeforePopupBackground = {};
    /**
     * Shares its first id, 16843126, with EntriesPrompt.
     */
    public static final int[] PopupBackground = {16843126, 16843465, 2130969545};
    public static final int[] CustomPair = {2130969547, 2130969554};
    /**
     * Ends with its one higher id after four lower ones, keeping the ascending order.
     */
    public static final int[] EntriesPrompt = {16842930, 16843126, 16843131, 16843362, 2130969579};
    public static final int[] EmptyAfterEntriesPrompt = {};
    public static final int[] EmptyBetweenEntriesAndTheme = {};
    public static final int[] EmptyBeforeThemeFocusable = {};
    public static final int[] ThemeFocusable = {16842752, 16842970, 2130969549, 2130969552, 2130969840};
    public static final int[] ViewBackgroundHelper = {16842964, 2130968660, 2130968661};
    /**
     * Three ids, the first shared with InnerImageView.
     */
    public static final int[] FragmentX = {16842960, 16842994, 16842995};
}
