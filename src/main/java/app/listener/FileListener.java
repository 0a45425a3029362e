/*
 * Callback receiving a File; RenameResultListener implements it to get the renamed file.
 */
package app.listener;

import java.io.File;

public interface FileListener {
    void onFileSelected(File file);
}
