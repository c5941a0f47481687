/*
 * Declares the typed binding for the photo item layout. Public final fields hold each view that
 * has an ID, and mImagePath holds the image path, which a concrete subclass writes in setImagePath
 * and reads when it binds. Each static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_photos_item, so the
 * returned object is the binding class the library associates with that layout, cast to this type.
 * The overloads without a component pass null, so the library's default component is used.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public abstract class LayoutPhotosItemBinding extends ViewDataBinding {
    public final CardView cardImageView;
    public final AppCompatImageView imageView;
    public final AppCompatImageView imageViewAddPhoto;
    public final ConstraintLayout imageViewLayout;
    public final LinearLayoutCompat layoutAddPhoto;
    public final RelativeLayout rootLayout;
    public final AppCompatImageView textViewDelete;
    /**
     * Holds the last path passed to setImagePath; it is null until a path is set.
     */
    protected String mImagePath;

    public LayoutPhotosItemBinding(Object bindingComponent, View root, int localFieldCount
    , CardView cardImageView
    , AppCompatImageView imageView
    , AppCompatImageView imageViewAddPhoto
    , ConstraintLayout imageViewLayout
    , LinearLayoutCompat layoutAddPhoto
    , RelativeLayout rootLayout
    , AppCompatImageView textViewDelete
    ) {
        // localFieldCount is the number of observable fields the subclass tracks;
        // LayoutPhotosItemBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.cardImageView = cardImageView;


        this.imageView = imageView;


        this.imageViewAddPhoto = imageViewAddPhoto;


        this.imageViewLayout = imageViewLayout;


        this.layoutAddPhoto = layoutAddPhoto;


        this.rootLayout = rootLayout;


        this.textViewDelete = textViewDelete;


    }
    /**
     * Implementations store the path and request a rebind, so imageView changes on the next
     * binding pass rather than immediately.
     */
    public abstract void setImagePath(String imagePath);

    public String getImagePath() {
        return mImagePath;
    }

    public static LayoutPhotosItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default component makes sure DataBindingUtil is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Resolves to the two-argument Object overload with null, so the layout is inflated with no
     * parent and is not attached.
     */
    public static LayoutPhotosItemBinding inflate(LayoutInflater inflater) {
        // reading the default component makes sure DataBindingUtil is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static LayoutPhotosItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because the library returns the binding class it associates with
        // layout_photos_item.
        return (LayoutPhotosItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_photos_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static LayoutPhotosItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LayoutPhotosItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_photos_item, null, false, bindingComponent);
    }

    public static LayoutPhotosItemBinding bind(View view) {
        // reading the default component makes sure DataBindingUtil is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LayoutPhotosItemBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from layout_photos_item instead of inflating a new one.
        return (LayoutPhotosItemBinding)bind(bindingComponent, view, R.layout.layout_photos_item);
    }

}
