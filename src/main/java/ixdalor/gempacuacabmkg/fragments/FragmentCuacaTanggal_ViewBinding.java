/*
 * Binds and clears the list view of a FragmentCuacaTanggal. The constructor finds
 * R.id.recycler_list in the source view and assigns it to mRecyclerView. unbind nulls that field
 * and the target, so calling it twice throws IllegalStateException.
 */
package ixdalor.gempacuacabmkg.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixdalor.gempacuacabmkg.R;

public class FragmentCuacaTanggal_ViewBinding<T extends FragmentCuacaTanggal> implements Unbinder {
    protected T target;

    public FragmentCuacaTanggal_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
