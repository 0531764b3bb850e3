/*
 * Extends ScrollingMovementMethod so that arrow keys step the selection between clickable spans in
 * the visible part of a TextView, while Enter, D-pad center or a tap on a URLSpan passes its URL
 * to the LinkClickListener stored as the view's tag. setupLinks is the entry point: it stores the
 * listener as the tag, installs a new instance, trims leading and trailing newlines and overlays
 * ClickableSpans whose drawing is delegated to the listener. Click and draw paths read the tag
 * each time, so it must hold a LinkClickListener before the user interacts.
 */
package text.link;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 处理TextView内部链接的点击与焦点移动
 */
public class LinkScrollingMovement extends ScrollingMovementMethod {

    /**
     * Action codes that tell moveSelectionToLink whether to click, or step back or forward.
     */
    private static final int ACTION_CLICK = 1;
    private static final int ACTION_PREV  = 2;
    private static final int ACTION_NEXT  = 3;
    /**
     * Zero-length marker that onTakeFocus places when focus arrives backward; as a NoCopySpan it
     * is not carried into copies of the text.
     */
    private static Object    focusMarker  = new NoCopySpan.Concrete();
    private static LinkScrollingMovement instance;

    /**
     * Regex patterns for a run of newlines at the start and at the end of the text, used by
     * setupLinks to trim.
     */
    private String leadingNewlinePattern = "^\n+";
    private String trailingNewlinePattern = "\n+$";

    @Override
    protected boolean handleMovementKey(TextView widget, Spannable buffer, int keyCode, int movementMetaState, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Only an unmodified first key-down clicks, so held keys and modifier combinations
                // fall to the superclass.
                if (KeyEvent.metaStateHasNoModifiers(movementMetaState)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getRepeatCount() == 0 && moveSelectionToLink(ACTION_CLICK, widget, buffer)) {
                        return true;
                    }
                }
                break;
        }

        return super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event);
    }

    @Override
    protected boolean up(TextView widget, Spannable buffer) {
        // Each direction first tries to step to a link; only when none qualifies does the plain
        // scrolling of the superclass run.
        if (moveSelectionToLink(ACTION_PREV, widget, buffer)) {
            return true;
        }

        return super.up(widget, buffer);
    }

    @Override
    protected boolean down(TextView widget, Spannable buffer) {
        if (moveSelectionToLink(ACTION_NEXT, widget, buffer)) {
            return true;
        }

        return super.down(widget, buffer);
    }

    @Override
    protected boolean left(TextView widget, Spannable buffer) {
        if (moveSelectionToLink(ACTION_PREV, widget, buffer)) {
            return true;
        }

        return super.left(widget, buffer);
    }

    @Override
    protected boolean right(TextView widget, Spannable buffer) {
        if (moveSelectionToLink(ACTION_NEXT, widget, buffer)) {
            return true;
        }

        return super.right(widget, buffer);
    }

    /**
     * 获取选择应该被移动的位置
     */
    private boolean moveSelectionToLink(int action, TextView widget, Spannable buffer) {
        Layout layout = widget.getLayout();

        final ClickableSpan[] links;
        int top = widget.getScrollY();
        // Bottom edge of the visible text in layout coordinates, e.g. scrollY 100, height 500,
        // paddings 20 and 20 give 100 + 500 - 40 = 560.
        int bottom = top + widget.getHeight() - (widget.getTotalPaddingTop() + widget.getTotalPaddingBottom());

        int topLine = layout.getLineForVertical(top);
        int bottomLine = layout.getLineForVertical(bottom);

        int topLineStart =  layout.getLineStart(topLine);
        // Despite its name this holds the end offset of the last visible line, so the query below
        // covers every character from the first to the last visible line.
        int bottomLineStart = layout.getLineEnd(bottomLine);

        links = buffer.getSpans(topLineStart, bottomLineStart, ClickableSpan.class);

        int lastSelectionStart, lastSelectionEnd;

        // 当前选择开始结束下标
        int selStart = Selection.getSelectionStart(buffer);
        // Selection returns -1 for both when the text has no selection.
        int selEnd = Selection.getSelectionEnd(buffer);

        lastSelectionStart = Math.min(selStart, selEnd);
        lastSelectionEnd = Math.max(selStart, selEnd);

        // No selection but the focus marker is present means focus came backward, so the search
        // starts from the end of the text and ACTION_PREV picks the last visible link.
        if (lastSelectionStart < 0 && buffer.getSpanStart(focusMarker) >= 0) {
            lastSelectionStart = lastSelectionEnd = buffer.length();
        }

        if (lastSelectionStart > bottomLineStart) {
            // A selection below the visible lines collapses to MAX_VALUE, so ACTION_PREV takes the
            // last visible link and, because start equals end, ACTION_NEXT takes the first.
            lastSelectionStart = Integer.MAX_VALUE;
            lastSelectionEnd = Integer.MAX_VALUE;
        }

        if (lastSelectionEnd < topLineStart) {
            // A selection above the visible lines collapses to -1, so ACTION_NEXT takes the first
            // visible link.
            lastSelectionStart = -1;
            lastSelectionEnd = -1;
        }


        switch (action) {
            case ACTION_CLICK:
                if (lastSelectionStart != lastSelectionEnd) {
                    // A click needs a non-empty selection covering exactly one URLSpan; zero or
                    // several do nothing.
                    ClickableSpan[] candidates = buffer.getSpans(lastSelectionStart, lastSelectionEnd, URLSpan.class);

                    if (candidates.length == 1) {
                        String url = ((URLSpan)candidates[0]).getURL();

                        // The tag is cast and called directly, so a missing or different tag fails
                        // here.
                        LinkClickListener clickListener = (LinkClickListener) widget.getTag();
                        clickListener.onLinkClick(widget, url);
                        return false;
                    }

                }
                break;

            case ACTION_PREV:
                ClickableSpan[] prev = links;
                int prevStart = -1, prevEnd = -1;

                // Keeps the link with the greatest end among those ending before the selection
                // end; with links at [5,9] and [20,25] and [20,25] selected, only [5,9] qualifies
                // and is chosen. A collapsed selection lets every visible link qualify, so the
                // last one wins.
                for (int i = 0; i < prev.length; i++) {
                    int end = buffer.getSpanEnd(prev[i]);

                    // 不在结束下标内还要大于上一个链接结束的地方
                    if (end < lastSelectionEnd || lastSelectionStart == lastSelectionEnd) {
                        if (end > prevEnd) {
                            prevStart = buffer.getSpanStart(prev[i]);
                            prevEnd = end;
                        }
                    }
                }

                if (prevStart >= 0) {
                    // Anchor at the link end and cursor at its start, so the selection covers
                    // exactly the link.
                    Selection.setSelection(buffer, prevEnd, prevStart);
                    return true;
                }
                break;

            case ACTION_NEXT:
                ClickableSpan[] next = links;

                int nextStart = Integer.MAX_VALUE;
                int nextEnd = Integer.MAX_VALUE;

                // Keeps the link with the smallest start after the selection start; with [5,9]
                // selected, [20,25] is chosen.
                for (int i = 0; i < next.length; i++) {
                    int start = buffer.getSpanStart(next[i]);

                    // 链接起点需要在上一个选择的起点之后
                    if (start > lastSelectionStart || lastSelectionStart == lastSelectionEnd) {
                        if (start < nextStart) {
                            nextStart = start;
                            nextEnd = buffer.getSpanEnd(next[i]);
                        }
                    }
                }

                // nextEnd still at MAX_VALUE means no link qualified, so the key falls through to
                // scrolling.
                if (nextEnd < Integer.MAX_VALUE) {
                    Selection.setSelection(buffer, nextStart, nextEnd);
                    return true;
                }
                break;
        }

        return false;
    }

    @Override
    public boolean canSelectArbitrarily() {
        // Allows a selection at any offsets, which the link stepping and touch highlighting set.
        return true;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view to layout coordinates by removing padding and
            // adding scroll, e.g. x 50, left padding 10, scrollX 0 gives 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Spans covering the character offset under the touch.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (links[0] instanceof URLSpan) {
                        String url = ((URLSpan) links[0]).getURL();
                        LinkClickListener clickListener = (LinkClickListener) widget.getTag();
                        clickListener.onLinkClick(widget, url);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Touch-down only highlights the link by selecting its range; the listener
                    // fires on touch-up.
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }

                // Link touches are consumed so the superclass does not also scroll on them.
                return true;
            } else {
                // A touch outside any link clears the highlight before normal scrolling handling.
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
        text.removeSpan(focusMarker);
    }

    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
        Selection.removeSelection(text);

        // A backward focus change leaves the marker that moveSelectionToLink reads to start from
        // the end; forward focus removes it.
        if ((dir & View.FOCUS_BACKWARD) != 0) {
            text.setSpan(focusMarker, 0, 0, Spannable.SPAN_POINT_POINT);
        } else {
            text.removeSpan(focusMarker);
        }
    }

    public static LinkScrollingMovement getInstance(){
        // A new instance is created on every call and the static field is overwritten, so each
        // view gets its own object.
        instance = new LinkScrollingMovement();
        return instance;
    }

    public void setupLinks(final TextView textView, LinkClickListener linkClickListener){
        textView.setTag(linkClickListener);
        textView.setMovementMethod(LinkScrollingMovement.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            String content=textView.getText().toString();
            String withoutLeading=content.replaceFirst(leadingNewlinePattern,"");
            // e.g. "\n\nab\n" gives withoutLeading "ab\n" (3 chars) and withoutTrailing "\n\nab"
            // (4 chars), so 2 leading newlines are cut.
            String withoutTrailing=content.replaceFirst(trailingNewlinePattern,"");

            // Hides the view when nothing would remain: "\n\n" gives 2 >= 0, and empty text gives
            // 0 >= 0, so both are hidden.
            if ((content.length()-withoutLeading.length())>=withoutTrailing.length()){
                //说明需要清除的字符串长度>=剩下的串了
                textView.setText("");
                textView.setVisibility(View.GONE);
                return;
            }
            // Copies the range after the leading newlines up to the end of the trailing-trimmed
            // text, with its spans; for "\n\nab\n" that is offsets 2 to 4, "ab".
            SpannableStringBuilder ssb = new SpannableStringBuilder(text, content.length()-withoutLeading.length(), withoutTrailing.length());
            URLSpan spans[] = ssb.getSpans(0, ssb.length(), URLSpan.class);
            // Without URLSpans the method returns before setText, so the view keeps its untrimmed
            // text.
            if (spans.length == 0){
                return;
            }
            for (final URLSpan span : spans) {
                // onClick is empty because taps are handled in onTouchEvent; this span only
                // applies the default link style and then the listener's applyDrawState.
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        LinkClickListener clickListener = (LinkClickListener) textView.getTag();
                        clickListener.applyDrawState(ds);
                    }
                }, ssb.getSpanStart(span), ssb.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            textView.setText(ssb);
        }
    }
}
