// Stand-in for the social.share.core share helper (served by no registry): it hands the images
// to the chosen platform's app with ACTION_SEND, or to the system chooser for any other platform.
package social.share.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class ShareHelper {
    public static final int PLATFORM_FACEBOOK = 8;
    public static final int PLATFORM_WHATSAPP = 9;

    private final Context context;
    private final int platform;
    private final ArrayList<Uri> imageUris;

    private ShareHelper(Builder builder) {
        context = builder.context;
        platform = builder.platform;
        imageUris = builder.imageUris;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (imageUris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        }
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        String pkg = platform == PLATFORM_WHATSAPP ? "com.whatsapp"
                : platform == PLATFORM_FACEBOOK ? "com.facebook.katana" : null;
        if (pkg == null) {
            intent = Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setPackage(pkg);
        }
        context.startActivity(intent);
    }

    public static class Builder {
        private final Context context;
        private int platform = -1;
        private ArrayList<Uri> imageUris = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public Builder setImageUris(ArrayList<Uri> imageUris) {
            this.imageUris = imageUris;
            return this;
        }

        public ShareHelper build() {
            return new ShareHelper(this);
        }
    }
}
