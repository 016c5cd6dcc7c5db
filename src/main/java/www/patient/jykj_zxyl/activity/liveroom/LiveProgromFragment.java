package www.patient.jykj_zxyl.activity.liveroom;

/** The live-room programme panel of the video feed, for one broadcast. */
public class LiveProgromFragment extends LiveProgromFragment2 {

    public static LiveProgromFragment newInstance(String detailsCode) {
        LiveProgromFragment fragment = new LiveProgromFragment();
        fragment.setArguments(arguments(detailsCode));
        return fragment;
    }
}
