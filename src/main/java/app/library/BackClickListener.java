/*
 * Header back-button handler: after haptic feedback it defers to LibraryFragment.clearSelection,
 * which either clears the selection or dismisses the dialog.
 */
package app.library;

import android.view.View;

import b.b.k.AppHelper;

public class BackClickListener implements View.OnClickListener{
    public final LibraryFragment library;

    public BackClickListener(LibraryFragment library){
        this.library = library;
    }

    @Override
    public void onClick(View view){
        AppHelper.performHapticFeedback(view);
        LibraryFragment.clearSelection(library);
    }
}
