/*
 * View-type codes the photo adapters return and switch on when creating holders.
 */
package gallery.adapter;

public interface ViewKind {
    int CAMERA = 0;
    int PHOTO = 1;
    int TITLE = 2;
    int SPACE = 3;
}
