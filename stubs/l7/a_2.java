package l7;

/** Stand-in for UMP ConsentForm.OnConsentFormDismissedListener: null when the form ended without error. */
public interface a_2 {
    void a(f_2 error);
}
