/*
 * Styleable attribute tables for three custom views. Each int array lists attribute resource ids.
 * Each matching index constant is a position in that array, used to read the attribute from the
 * array of values obtained for it. The index constants must stay in step with their array's order.
 */
package app.res.ids;

public final class Styleables {
    /**
     * Five attributes. For example, CircleLoadingView_dotSize is 2 and picks the third entry.
     */
    public final static int[] CircleLoadingView = {
            0x7f030035, 0x7f03014f, 0x7f030150, 0x7f030162, 0x7f030266
    };
    public static final int CircleLoadingView_arcWidth = 0x00000000;

    public static final int CircleLoadingView_dotAngle = 0x00000001;

    public static final int CircleLoadingView_dotSize = 0x00000002;

    public static final int CircleLoadingView_durationTime = 0x00000003;

    public static final int CircleLoadingView_loadingColor = 0x00000004;

    /**
     * Four attributes, indexed 0 to 3 by the DefaultCloseView constants below.
     */
    public final static int[] DefaultCloseView = {
            0x7f0300da, 0x7f0301dc, 0x7f0302bb, 0x7f03043d
    };
    public static final int DefaultCloseView_closeShapeType = 0x00000000;

    public static final int DefaultCloseView_inRangeColor = 0x00000001;

    public static final int DefaultCloseView_normalColor = 0x00000002;

    public static final int DefaultCloseView_zoomSize = 0x00000003;

    /**
     * Eight attributes. TasksCompletedView_radius, at 7, selects the last entry.
     */
    public final static int[] TasksCompletedView = {
            0x7f0300ca, 0x7f0302f5, 0x7f0302f6, 0x7f0302f7, 0x7f0302f8, 0x7f0302f9,
            0x7f0302fa, 0x7f0302fe
    };
    public static final int TasksCompletedView_circleColor = 0x00000000;

    public static final int TasksCompletedView_progressBgColor = 0x00000001;

    public static final int TasksCompletedView_progressColor = 0x00000002;

    public static final int TasksCompletedView_progressText = 0x00000003;

    public static final int TasksCompletedView_progressTextColor = 0x00000004;

    public static final int TasksCompletedView_progressTextSize = 0x00000005;

    public static final int TasksCompletedView_progressWidth = 0x00000006;

    public static final int TasksCompletedView_radius = 0x00000007;

}
