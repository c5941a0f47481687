/*
 * Declares the typed binding for the image-source chooser layout. Its camera, gallery, cancel and
 * photo-source buttons and a LinearLayoutCompat are exposed as public final fields. The class
 * declares no bound variables. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_select_image, and
 * the overloads that take no component pass null so that the default component is used.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public abstract class LayoutSelectImageBinding extends ViewDataBinding {
    public final AppCompatButton btnCameraImageSelect;
    public final AppCompatButton btnCancelImageSelect;
    public final AppCompatButton btnGalleryImageSelect;
    public final AppCompatButton btnPhotoSource;
    public final LinearLayoutCompat layoutDeleteImageSelect;

    public LayoutSelectImageBinding(Object bindingComponent, View root, int localFieldCount
    , AppCompatButton btnCameraImageSelect
    , AppCompatButton btnCancelImageSelect
    , AppCompatButton btnGalleryImageSelect
    , AppCompatButton btnPhotoSource
    , LinearLayoutCompat layoutDeleteImageSelect
    ) {
        // localFieldCount is the number of observable fields tracked; LayoutSelectImageBindingImpl
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btnCameraImageSelect = btnCameraImageSelect;


        this.btnCancelImageSelect = btnCancelImageSelect;


        this.btnGalleryImageSelect = btnGalleryImageSelect;


        this.btnPhotoSource = btnPhotoSource;


        this.layoutDeleteImageSelect = layoutDeleteImageSelect;


    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the caller must add
     * the returned root view to a parent itself.
     */
    public static LayoutSelectImageBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        // reading the default component makes sure DataBindingUtil is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Calls the two-argument Object overload with null, so the layout is inflated with no parent
     * and is not attached.
     */
    public static LayoutSelectImageBinding inflate(LayoutInflater inflater) {
        // reading the default component makes sure DataBindingUtil is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static LayoutSelectImageBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot, Object bindingComponent) {
        // The cast holds because the library returns the binding class it associates with
        // layout_select_image.
        return (LayoutSelectImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_select_image, root,
                attachToRoot, bindingComponent);
    }

    @Deprecated
    public static LayoutSelectImageBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LayoutSelectImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_select_image, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from layout_select_image instead of inflating a new one.
     */
    public static LayoutSelectImageBinding bind(View view) {
        // reading the default component makes sure DataBindingUtil is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LayoutSelectImageBinding bind(View view, Object bindingComponent) {
        return (LayoutSelectImageBinding)bind(bindingComponent, view, R.layout.layout_select_image);
    }

}
