/*
 * Bottom sheet with two choices, changing the name or the photo, and each choice calls straight
 * back into the hosting activity. Views are bound when the sheet's view is created. The stored
 * unbinder releases them when that view is destroyed.
 */
package net.quavazo.limo.view.fragment;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.quavazo.limo.R;
import net.quavazo.limo.view.activity.UserInfoActivity;

public class ModifyTipFragment extends BottomSheetDialogFragment {
    /**
     * Holds the result of ButterKnife.bind so onDestroyView can release the bound views; it stays
     * null if the view was never created.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_modify_name)
    TextView tvModifyName;
    @BindView(R.id.tv_modify_photo)
    TextView tvModifyPhoto;

    public static ModifyTipFragment newInstance() {
        Bundle bundle = new Bundle();
        ModifyTipFragment modifyTipFragment = new ModifyTipFragment();
        modifyTipFragment.setArguments(bundle);
        return modifyTipFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_modify_tip, container, false);
        unbinder = ButterKnife.bind(this, v);

        // The cast means this sheet works only when shown from a UserInfoActivity; any other host
        // throws ClassCastException on the first tap.
        tvModifyName.setOnClickListener(view -> ((UserInfoActivity) getActivity()).modifyName());
        tvModifyPhoto.setOnClickListener(view -> ((UserInfoActivity) getActivity()).modifyPhoto());

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
