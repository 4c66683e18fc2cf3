package unnamed;

// SKELETON: replaced by the issue that writes this screen.
import com.ralvaren.android.fragments.AbstractHotelFragment;
public final class ProfileFragmentFactory {
    public static AbstractHotelFragment newInstance() { return null; }
}
