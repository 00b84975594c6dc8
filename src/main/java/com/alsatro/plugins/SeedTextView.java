/*
 * Places an Android text field over the game screen at a given pixel rectangle and lets callers
 * drive it with plain doubles and strings. The constructor wraps the EditText in a full-screen
 * RelativeLayout added on top of the activity content, and positions the field by margins. Most
 * setters check editText and return true only when they acted. A separate int reference can be
 * stored with the view and read back.
 */
package com.alsatro.plugins;

import android.app.Activity;
import android.graphics.Color;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatro.seedgame.SeedGame;

public class SeedTextView
{
	/**
	 * Coordinates arrive as doubles and are truncated toward zero, so 10.9 becomes 10. The view is
	 * built on the activity that SeedGame reports.
	 */
	public static SeedTextView createTextView(double x, double y, double width, double height)
	{
		Activity activity = SeedGame.getActivity();
		return new SeedTextView(activity, (int)x, (int)y, (int)width, (int)height);
	}

	EditText editText;
	RelativeLayout layout;
	int luaRef;
	int _size;

    public SeedTextView(Activity activity, int x, int y, int width, int height) {
    	layout = new RelativeLayout(activity);

		// The field keeps the requested size. Its position comes from leftMargin and topMargin
		// inside the full-screen container, not from the container itself.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
		layoutParams.addRule(RelativeLayout.ALIGN_TOP);

		layoutParams.leftMargin = x;
		layoutParams.topMargin = y;

		editText = new EditText(activity);
		editText.setLayoutParams(layoutParams);
		layout.addView(editText);

		RelativeLayout.LayoutParams params  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    	activity.addContentView(layout, params);
    	
    	// Vertical padding is cleared so the text fits within the given height. Horizontal padding
    	// keeps the EditText defaults.
    	editText.setPadding(editText.getPaddingLeft(), 0, editText.getPaddingRight(), 0);
	}

	public boolean setSingleLine(double flag)
	{
		if(editText != null)
		{
			// Only exactly 1 turns on single-line mode with a Done action. Any other value, such
			// as 0 or 0.5, makes the field multi-line.
			if(flag == 1)
			{
				editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
				editText.setSingleLine();				
			}
			else
			{
				editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
				editText.setSingleLine(false);
			}
			return true;
		}
		return false;
	}

	public boolean setHint(String hint)
	{
		if(editText != null)
		{
			editText.setHint(hint);
			return true;			
		}
		return false;
	}

	public boolean setFontSize(double size)
	{
		// The size is cast to int first, so 14.8 becomes 14. TextView reads the value in scaled
		// pixels.
		_size = (int)(size);
		if(editText != null)
		{
			editText.setTextSize(_size);
			return true;
		}
		return false;
	}

	public void setPassWordMode(double flag)
	{
		if(flag == 0)
		{
			editText.setTransformationMethod(null);
		}
		else
		{
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	public boolean setHintColor(double r, double g, double b, double a)
	{
		if(editText != null)
		{
			// Channels are expected in the 0 to 1 range and scaled to 0 to 255 with truncation, so
			// 0.5 becomes 127 and 1.0 becomes 255.
			int rr = (int)(r*(0xFF));
			int gg = (int)(g*(0xFF));
			int bb = (int)(b*(0xFF));
			int aa = (int)(a*(0xFF));

			editText.setHintTextColor(Color.argb(aa, rr, gg, bb));
			return true;
		}
		return false;
	}

	public boolean setBgColor(double r, double g, double b, double a)
	{
		if(editText != null)
		{
			int rr = (int)(r*(0xFF));
			int gg = (int)(g*(0xFF));
			int bb = (int)(b*(0xFF));
			int aa = (int)(a*(0xFF));

			editText.setBackgroundColor(Color.argb(aa, rr, gg, bb));
			return true;
		}
		return false;
	}

	public boolean setTextColor(double r, double g, double b, double a)
	{
		if(editText != null)
		{
			int rr = (int)(r*(0xFF));
			int gg = (int)(g*(0xFF));
			int bb = (int)(b*(0xFF));
			int aa = (int)(a*(0xFF));

			editText.setTextColor(Color.argb(aa, rr, gg, bb));
			return true;
		}
		return false;
	}

	public boolean remove()
	{
		// After removal layout is null, so a second call returns false. editText itself is kept.
		if(layout != null)
		{
			layout.removeView(editText);

			ViewGroup vg = (ViewGroup) layout.getParent();
			vg.removeView(layout);
			layout = null;
			return true;
		}
		return false;
	}

	public boolean setText(String text)
	{
		if(editText != null)
		{
			editText.setText(text, TextView.BufferType.EDITABLE);
			return true;
		}
		return false;
	}

	public String getText()
	{
		if(editText != null)
		{
			return editText.getText().toString();
		}
		return null;
	}

	public boolean setLuaRef(int luaRef)
	{
		if(editText != null)
		{
			this.luaRef = luaRef;
			return true;
		}
		return false;
	}
	public int getLuaRef()
	{
		if(editText != null)
		{
			return luaRef;
		}
		// -1 signals that no EditText exists.
		return -1;
	}
}
