package www.patient.jykj_zxyl.base.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Files on disk to multipart form parts, all under one form field. */
public class MultipartBuilder {

    /** One part per path; mediaType null means "application/octet-stream". */
    public static List<MultipartBody.Part> buildParts(String name, String mediaType, List<String> paths) {
        MediaType type = MediaType.parse(mediaType != null ? mediaType : "application/octet-stream");
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(type, file)));
        }
        return parts;
    }

    /** The first path's part. */
    public static MultipartBody.Part part(String name, String mediaType, List<String> paths) {
        return buildParts(name, mediaType, paths).get(0);
    }
}
