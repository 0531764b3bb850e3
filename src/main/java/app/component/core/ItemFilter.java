/*
 * Switchable filter that judges file paths against a list of ImageQrBean items.
 */
package app.component.core;

import com.quarinex.component.util.ImageQrBean;

import java.util.List;

public interface ItemFilter {

    boolean isEnabled();

    boolean isAllowed(String filePath);

    void setItems(List<ImageQrBean> filterImgs);

}
