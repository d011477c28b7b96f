package com.lorrovik.dl.ui.utils;

/**
 * The positional alignment of a popup with respect to the side to which it is pinned.  The alignment is based on
 * the side of the anchor node to which the popup will be pinned. For TOP/BOTTOM sides, the alignment is specified along the
 * horizontal center of the anchor node.  For RIGHT/LEFT sides,  the alignment is specified along the vertical center of the
 * anchor node.
 */
public enum PopupAlignment {

        /**
         * LEADING places the popup at the anchor's left edge for TOP/BOTTOM, or top edge for
         * LEFT/RIGHT.
         */
        LEADING,
        CENTER,
        TRAILING
}
