package models;

import androidx.lifecycle.ViewModel;

/** Stand-in for a library ViewModel that the library's own factory creates: holds nothing. */
public class DefaultModel extends ViewModel {
}
