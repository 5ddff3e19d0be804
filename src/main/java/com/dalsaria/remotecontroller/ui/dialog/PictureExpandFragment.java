/*
 * Shows a dialog with a large local image file and a close button. onCreateView reads the file
 * path from the LOCAL_PATH argument and hands it to LargeImageView through a file decoder factory,
 * skipping the load when the path is empty. getMediaUriFromPath separately looks up a MediaStore
 * image URI for a path.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;

public class PictureExpandFragment extends DialogFragment implements View.OnClickListener{

    private ImageView close;
    private LargeImageView imgNormal;
    public final static String LOCAL_PATH="localPath";
    private String localPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogLogin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.dialog_picture, container, true);
        close = view.findViewById(R.id.pic_close);
        close.setOnClickListener(this);
        imgNormal = view.findViewById(R.id.imageView);
        Bundle bundle=getArguments();
        if(bundle!=null){
            localPath=bundle.getString(LOCAL_PATH);
        }
        rendImage();
        return view;
    }




    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.pic_close){
            dismiss();
        }
    }

    private void rendImage(){
        // With no arguments or an empty path the view is left without an image.
        if(!TextUtil.isEmpty(localPath)) {
            imgNormal.setImage(new FileBitmapDecoderFactory(new File(localPath)));
        }
    }

    public Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Matches by display name only, which is the text after the last slash:
        // "/sdcard/DCIM/a.jpg" queries "a.jpg", and a path with no slash is used whole because
        // lastIndexOf gives -1.
        Cursor cursor = context.getContentResolver().query(mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[] {path.substring(path.lastIndexOf("/") + 1)},
                null);

        Uri uri = null;
        // Only the first matching row is used, so same-named images in different folders resolve
        // to whichever row the provider returns first; with no match the result is null.
        if(cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(mediaUri,
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        }

        cursor.close();
        return uri;
    }
}
