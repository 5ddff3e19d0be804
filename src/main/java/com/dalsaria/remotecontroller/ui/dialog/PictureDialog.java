/*
 * Shows a picture from a local file path in a DialogFragment with a close button. The path comes
 * from the arguments key localPath, which onCreateView reads before loading the image. With no
 * arguments or an empty path, the image view stays blank.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;

public class PictureDialog extends DialogFragment implements View.OnClickListener {
    private String localPath;

    private ImageView closeButton;
    private LargeImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because DialogFragment applies it when it creates the dialog,
        // after onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogLogin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_picture, container, true);

        closeButton = view.findViewById(R.id.pic_close);
        closeButton.setOnClickListener(this);
        imageView=view.findViewById(R.id.imageView);

        Bundle bundle = getArguments();
        if(bundle != null){
            localPath = bundle.getString("localPath");
        }

        loadImage();

        return view;
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pic_close) {
            dismiss();
        }
    }

    private void loadImage(){
        // NullSafeUtils.isEmpty decides whether to load. The large-image view then decodes the
        // File at localPath through its file decoder factory.
        if(!NullSafeUtils.isEmpty(localPath)){
            imageView.setImage(new FileBitmapDecoderFactory(new File(localPath)));
        }
    }
}
