package app.res.view.sheet.callback;

// Handed to ColorSheet by its caller; it needs no methods.
public interface ColorCallback {
}
