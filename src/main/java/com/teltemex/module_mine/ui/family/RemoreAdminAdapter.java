/*
 * Lists family members with controls to remove them or change their admin role, and reports both
 * actions through RemoreAdminListener for its owner to carry out. convert chooses what a row shows
 * from the member's role: owners get no controls, and admins and other members get both. Owners
 * and admins also show a role label. Tapping a row opens the member's profile.
 */
package com.teltemex.module_mine.ui.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.FamilyMemberBean;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.widget.LevelView;
import com.teltemex.module_base.widget.SexAndAgeView;
import com.teltemex.module_mine.R;

public class RemoreAdminAdapter extends BaseQuickAdapter<FamilyMemberBean, RemoreAdminAdapter.RemoreAdminViewHolder> {

	/**
	 * onSetAdmin gets isCancel true when the tapped member's role is ADMIN and false for any other
	 * role.
	 */
	public interface RemoreAdminListener {
		void onRemove(String userId);

		void onSetAdmin(String userId, boolean isCancel);
	}

	/**
	 * May stay null; the click handlers then do nothing beyond tracking.
	 */
	private RemoreAdminListener listener;

	public void setListener(RemoreAdminListener listener) {
		this.listener = listener;
	}

	public RemoreAdminAdapter() {
		super(R.layout.item_family_remore_admin_member);
	}

	@Override
	protected void convert(RemoreAdminViewHolder viewHolder, FamilyMemberBean bean) {

		ImageLoader.getInstance().loadAvatar(viewHolder.avatarView, bean.getAvatar());
		viewHolder.nickText.setText(bean.getNickname());
		viewHolder.userIdText.setText(bean.getUserId() + "");

		// Each branch sets visibility explicitly because rows are recycled, and a row last used
		// for an owner would otherwise keep its controls hidden. Roles are compared
		// case-sensitively, and a null or unknown role falls into the last branch.
		if ("OWNER".equals(bean.getRole())) {
			viewHolder.removeView.setVisibility(View.GONE);
			viewHolder.opView.setVisibility(View.GONE);
		} else if ("ADMIN".equals(bean.getRole())) {
			viewHolder.removeView.setVisibility(View.VISIBLE);
			viewHolder.opView.setVisibility(View.VISIBLE);
			viewHolder.opView.setText("");
		} else {
			viewHolder.opView.setText("");
			viewHolder.removeView.setVisibility(View.VISIBLE);
			viewHolder.opView.setVisibility(View.VISIBLE);
		}

		// The label is hidden for every role other than ADMIN and OWNER, including null.
		if ("ADMIN".equals(bean.getRole())) {
			viewHolder.idtyView.setVisibility(View.VISIBLE);
			viewHolder.idtyView.setText("");
		} else if ("OWNER".equals(bean.getRole())) {
			viewHolder.idtyView.setVisibility(View.VISIBLE);
			viewHolder.idtyView.setText("");
		} else {
			viewHolder.idtyView.setVisibility(View.GONE);
		}

		// Listeners are set again on each bind so that they capture the bean now shown in this
		// row.
		viewHolder.removeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				if (listener != null) {
					listener.onRemove(String.valueOf(bean.getUserId()));
				}
			}
		});

		viewHolder.opView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				if (listener != null) {
					// The role is checked when the button is clicked, using the bean captured when
					// the row was bound.
					if ("ADMIN".equals(bean.getRole())) {
						listener.onSetAdmin(String.valueOf(bean.getUserId()), true);
					} else {
						listener.onSetAdmin(String.valueOf(bean.getUserId()), false);
					}
				}
			}
		});

		viewHolder.sexAgeView.setGenderAndAge(bean.getGender(), bean.getAge());

		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				// The profile is opened by the user id converted to text, whatever the member's
				// role.
				RouteNavigator.goUserInfo(String.valueOf(bean.getUserId()));
			}
		});

		viewHolder.charmLevelView.setCharmLevel(bean.getCharmLevel());
		viewHolder.wealthLevelView.setWealthLevel(bean.getRichLevel());
	}

	static class RemoreAdminViewHolder extends BaseViewHolder {
		ImageView avatarView;
		TextView nickText;
		TextView userIdText;

		TextView removeView;
		SexAndAgeView sexAgeView;

		TextView idtyView;

		LevelView charmLevelView;//魅力等级
		LevelView wealthLevelView;//财富等级
		TextView opView;

		public RemoreAdminViewHolder(View itemView) {
			super(itemView);

			idtyView = itemView.findViewById(R.id.tv_idty);
			avatarView = itemView.findViewById(R.id.user_icon);
			nickText = itemView.findViewById(R.id.user_nick);
			userIdText = itemView.findViewById(R.id.user_id);
			removeView = (TextView) itemView.findViewById(R.id.tvOut);
			sexAgeView = itemView.findViewById(R.id.user_age);
			charmLevelView = itemView.findViewById(R.id.iv_meili);
			wealthLevelView = itemView.findViewById(R.id.iv_gongxian);
			opView = itemView.findViewById(R.id.tvOp);
		}
	}
}
