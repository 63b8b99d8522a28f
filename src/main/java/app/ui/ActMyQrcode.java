/*
 * Shows the current user's profile card with a QR code and offers, in a bottom dialog, to save the
 * card as an image, request a new code, or cancel. onCreate takes the cached profile and asks the
 * server for the code with the "refresh" action, and the reset choice uses the same path with
 * "reset". A good response either copies only qrcode onto the cached profile or, when none is
 * cached, adopts the whole response, and then the views are bound.
 */
package app.ui;

import app.dialog.BaseDialog;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.base.BaseActivity;
import app.adapter2.ItemViewHolder;
import app.model2.UserProfile;
import app.util.DefaultAvatarUtil;
import app.util.FileUtil;
import app.util.UserProfileManager;

import butterknife.OnClick;

import cn.fenberel.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

public class ActMyQrcode extends BaseActivity
{
	UserProfile profile;
	ItemViewHolder holder;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_qrcode);
		holder = ItemViewHolder.fromActivity(this);
		
		// May be null; loadProfile then adopts the profile the server returns.
		profile = UserProfileManager.getProfile();
		loadProfile("refresh");
	}
	
	void bindProfile(UserProfile profile)
	{
		holder.loadImageWithPlaceholder(R.id.qrcode_user_head, profile.head, DefaultAvatarUtil.defaultAvatarRes(profile));
		holder.setText(R.id.qrcode_user_name, profile.name);
		holder.setText(R.id.qrcode_user_city, profile.cityId);
		holder.loadImageWithPlaceholder(R.id.qrcode_image, profile.qrcode, R.mipmap.dft_icon);
	}
	
	@OnClick(android.R.id.button1)
	void click_more()
	{
		new QrcodeDialog(getContext()).show();
	}
	
	void loadProfile(final String action)
	{
		ApiRequests.loadQrCodeProfile(action, new ApiCallback<UserProfile>(getContext())
		{
			@Override
			public void onResponse(boolean success, String message, UserProfile data)
			{
				if(data == null || TextUtils.isEmpty(data.qrcode))
				{
					// A response without a QR code counts as failure and shows the server message,
					// or a fixed fallback text when that is empty.
					getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
				}
				else
				{
					if(profile == null)
						profile = data;
					else
						profile.qrcode = data.qrcode;
					bindProfile(profile);
				}
			}
			
			// Reports the activity's finishing state to the callback.
			@Override
			public boolean isFinished()
			{return isFinishing();}
		});
	}
	
	//////////////////////////////////////////////////////////////////////////
	// 保存二维码
	
	void saveQrcode()
	{
		FileOutputStream os = null;
		// save qrcode image
		String savedPath = null;
		try
		{
			View view = holder.findView(R.id.qrcode_card);
			// Renders the card into the view's drawing cache and writes it as a PNG in the QR
			// folder under the base directory, named by the current time to the second.
			view.buildDrawingCache();
			Bitmap bitmap = view.getDrawingCache();
			String imgName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());
			File dir = new File(FileUtil.getBaseDir(getContext(), false), "QR");
			File file = new File(dir, imgName + ".png");
			dir.mkdirs();
			os = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
			// savedPath is set only after compress returns, so any exception above leaves it null
			// and leads to the failure toast.
			savedPath = file.getPath();
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
		// Closed after the try so the stream is released on both paths; os may still be null here.
		FileUtil.closeQuietly(os);
		
		if(savedPath == null)
		{
			getPageDelegate().showToast("二维码保存失败");
		}
		else
		{
			// notify system album
			MediaScannerConnection.scanFile(getContext(), new String[]{savedPath}, null, null);
			getPageDelegate().showToast("二维码已保存至相册");
		}
	}
	
	/**
	 * Bottom sheet with save, reset and cancel buttons; each one dismisses the dialog before it
	 * acts.
	 */
	class QrcodeDialog extends BaseDialog implements View.OnClickListener
	{
		public QrcodeDialog(Context context)
		{super(context);}
		
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.act_my_qrcode_x);
			
			findViewById(R.id.qrcode_save).setOnClickListener(this);
			findViewById(R.id.qrcode_reset).setOnClickListener(this);
			findViewById(R.id.qrcode_cancel).setOnClickListener(this);
		}
		
		@Override
		public void onClick(View v)
		{
			int id = v.getId();
			if(R.id.qrcode_save == id)
			{
				dismiss();
				saveQrcode();
			}
			else if(R.id.qrcode_reset == id)
			{
				dismiss();
				loadProfile("reset");
			}
			else if(R.id.qrcode_cancel == id)
			{
				dismiss();
			}
		}
		
		@Override
		protected void onStart()
		{
			super.onStart();
			// Pins the window to the bottom edge, and width -1 is the MATCH_PARENT value, so it
			// spans the full width.
			getWindow().getAttributes().gravity = Gravity.BOTTOM;
			getWindow().getAttributes().width = -1;
		}
	}
}
