package com.fileManager;

import android.os.Bundle;

import com.velvatra.view.SheetBehaviorActivity;

public class MainActivity extends SheetBehaviorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base looks up its views in onCreate.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
    }
}
