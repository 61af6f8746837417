/*
 * A libGDX FileHandle whose read opens the path as an Android asset through the given Context and
 * drops the first skipbyte bytes. Loaders such as Texture then get only the bytes that follow.
 */
package com.prisanex.sam.tim997.jesus;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class FileReader extends FileHandle {
    private String mFilePath;
    private Context mContext;
    private int mSkipBytes;

    public FileReader(String path, Context context, int skipbyte) {
        super(path);
        mFilePath = path;
        mContext = context;
        mSkipBytes = skipbyte;
    }

    @Override
    public InputStream read() {
        InputStream is = null;
        try {
            is = mContext.getAssets().open(mFilePath);
            is.skip(mSkipBytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

}
