/*
 * Shows a four-digit PIN pad dialog that checks a code, or walks through checking the old code,
 * entering a new one and confirming it. The constructor builds the title, four masked display
 * boxes and eleven keypad buttons, all sharing one click handler. That handler appends digits to
 * comppasswd, fills the first empty box, and on the fourth digit acts by the current type stage,
 * possibly moving type from 1 to 2 to 3. Results reach the caller only through OnItemListener, on
 * a successful check or confirmation and on back press.
 */
package com.veltelor.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltelor.util.G;
import com.veltelor.util.L;

public class PasswdDlg extends FreeDialog {

	private Activity mActi = null;
	/**
	 * Code that entries are compared against; when the stage is 2 the click handler overwrites it
	 * with the first new code so stage 3 can confirm against it.
	 */
	private String passwd = "";
	/**
	 * Digits typed so far in the current round, at most four, since every fourth digit either
	 * closes the dialog or resets this to empty.
	 */
	private String comppasswd = "";
	/**
	 * Stage of the dialog: 0 checks a code to open, 1 checks the old code before a change, 2 takes
	 * a new code, 3 confirms it; the click handler advances 1 to 2 to 3.
	 */
	private int type = 0;

	/**
	 * May stay null; every call site below checks it before use.
	 */
	OnItemListener OnItemListener = null;

	public void setOnItemListener(OnItemListener o) {
		this.OnItemListener = o;
	}

	public PasswdDlg(Activity a, int lang, int ty, String pass) {
		super(a, 300, G.WRAP_CONTENT, 3);
		this.mActi = a;
		int hei = G.getDip(45);
		// The global language index is set before any L text is fetched below; in SelectDate the
		// same index selects an entry of L.apply.
		G.lang = lang;
		passwd = pass;
		type = ty;
		String title = L.password();
		// Any type outside 1 to 3, including 0, keeps the default L.password() title.
		if (type == 1) {
			title = L.guPassword();
		} else if (type == 2) {
			title = L.newPassword();
		} else
		if( type == 3)
			title= L.confirmPassword();
		TextView tvTitle = new TextView(mActi);
		tvTitle.setText(title);
		tvTitle.setBackground(G.mod.getDrawable(
				2, 0xdd333333, 3));
		addTitleView(tvTitle, G.mod.getLParam(
				G.FILL_PARENT,
				G.WRAP_CONTENT, new int[] { 5, 0, 5, 2 }));

		// When the stored code is "1111", an extra message line from L.initPass() is shown above
		// the boxes.
		if (pass.equals("1111")) {
			TextView tvMsg = new TextView(mActi);
			tvMsg.setText(L.initPass());
			tvMsg.setTextColor(0xffdddddd);
			addView(tvMsg, G.mod.getLParam(
					G.FILL_PARENT,
					G.WRAP_CONTENT, new int[] { 20, 5, 20, 0 }));
		}

		LinearLayout llpass = new LinearLayout(mActi);
		TransformationMethod passwdtm = new PasswordTransformationMethod();
		// This one params object, with a left margin of 5, is reused for boxes 2 to 4; box 1 gets
		// its own params with no margin so the row starts flush.
		LinearLayout.LayoutParams passParam = G.mod.getLParam(hei + 10, hei, new int[] { 5, 0, 0, 0 },
				true);
		final EditText edPass1 = new EditText(mActi), edPass2 = new EditText(
				mActi), edPass3 = new EditText(mActi), edPass4 = new EditText(
				mActi);

		edPass1.setTextSize(22);
		edPass1.setTransformationMethod(passwdtm);
		edPass1.setGravity(Gravity.CENTER);
		edPass1.setBackground(G.mod.getDrawable(3,
				0xdddddddd, 3));
		// Turning off focus keeps the boxes from taking keyboard input, so digits arrive only
		// through the keypad buttons below.
		edPass1.setFocusable(false);
		llpass.addView(edPass1, G.mod.getLParam(hei + 10, hei, true));

		edPass2.setTextSize(22);
		edPass2.setTransformationMethod(passwdtm);
		edPass2.setGravity(Gravity.CENTER);
		edPass2.setBackground(G.mod.getDrawable(3,
				0xdddddddd, 3));
		edPass2.setFocusable(false);
		llpass.addView(edPass2, passParam);

		edPass3.setTextSize(22);
		edPass3.setTransformationMethod(passwdtm);
		edPass3.setGravity(Gravity.CENTER);
		edPass3.setBackground(G.mod.getDrawable(3,
				0xdddddddd, 3));
		edPass3.setFocusable(false);
		llpass.addView(edPass3, passParam);

		edPass4.setTextSize(22);
		edPass4.setTransformationMethod(passwdtm);
		edPass4.setGravity(Gravity.CENTER);
		edPass4.setBackground(G.mod.getDrawable(3,
				0xdddddddd, 3));
		edPass4.setFocusable(false);
		llpass.addView(edPass4, passParam);
		addView(llpass, G.mod.getLParam(
				G.FILL_PARENT,
				G.WRAP_CONTENT, new int[] { 20, 10, 20, 20 }));

		View.OnClickListener clicklistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast holds because only the keypad Buttons below register this listener.
				Button btn = (Button) v;
				String snum = btn.getText().toString();
				// any non-digit key clears the entry
				if (snum.charAt(0) > '9' || snum.charAt(0) < '0') {
					comppasswd = "";
					edPass1.setText(comppasswd);
					edPass2.setText(comppasswd);
					edPass3.setText(comppasswd);
					edPass4.setText(comppasswd);
					return;
				}
				// The digit is appended before the box is filled, so comppasswd always has as many
				// characters as there are filled boxes.
				comppasswd += snum;

				// Boxes fill left to right; the fourth box is the only place where the stage logic
				// runs.
				if (edPass1.getText().toString().equals("")) {
					edPass1.setText(snum);
				} else if (edPass2.getText().toString().equals("")) {
					edPass2.setText(snum);
				} else if (edPass3.getText().toString().equals("")) {
					edPass3.setText(snum);
				} else if (edPass4.getText().toString().equals("")) {
					edPass4.setText(snum);
					// Example with type 1 and stored code 1234: typing 1234 matches and moves to
					// stage 2; typing 5678 reaches this branch, stores 5678 as passwd and moves to
					// stage 3; typing 5678 again matches and finishes the change.
					if (type == 2) {
						type = 3;
						tvTitle.setText(L.confirmPassword());
						passwd = comppasswd;
						comppasswd = "";
						edPass1.setText("");
						edPass2.setText("");
						edPass3.setText("");
						edPass4.setText("");
					} else if (passwd.equals(comppasswd)) {

						// On a match at stage 0, the listener gets the entered code and the dialog
						// closes; the boxes and comppasswd are left as they are.
						if (type == 0) {// open
							if (OnItemListener != null) {
								OnItemListener.OnOKButtonClickListener(v,
										comppasswd);
							}
							close();
						}
						if (type == 1) {// old password verified, ask for the new one
							type = 2;
							tvTitle.setText(L.newPassword());
							comppasswd = "";
							edPass1.setText("");
							edPass2.setText("");
							edPass3.setText("");
							edPass4.setText("");
						} else if (type == 3) { // confirm
							// At stage 3, comppasswd equals the new code stored at stage 2, so
							// that is what the listener receives.
							Toast.makeText(mActi, L.okPass(),
									Toast.LENGTH_LONG).show();
							if (OnItemListener != null) {
								OnItemListener.OnOKButtonClickListener(v,
										comppasswd);
							}

							close();
						}
					} else {// mismatch
						// Stage 3 shows the confirmation-mismatch text, and stages 0 and 1 show
						// the wrong-password text; the stage itself does not change, so the user
						// retries the same step.
						if (type == 3)
							Toast.makeText(mActi, L.notConfirmPassword(),
									Toast.LENGTH_LONG).show();
						else
							Toast.makeText(mActi, L.notPassword(),
									Toast.LENGTH_LONG).show();
						comppasswd = "";
						edPass1.setText("");
						edPass2.setText("");
						edPass3.setText("");
						edPass4.setText("");
					}
				}
			}
		};

		// Keypad rows: in each row the first button has no left margin and the rest have 5,
		// matching the box row above.
		LinearLayout line = new LinearLayout(mActi);
		Button b = new Button(mActi);
		b.setBackground(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b.setText("1");
		b.setTextSize(22);
		b.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b.setOnClickListener(clicklistener);
		line.addView(b, G.mod.getLParam(hei + 10, hei, true));

		b = new Button(mActi);
		b.setBackground(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b.setText("2");
		b.setTextSize(22);
		b.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b.setOnClickListener(clicklistener);
		line.addView(b, G.mod.getLParam(hei + 10, hei, new int[] { 5, 0, 0, 0 },
				true));

		b = new Button(mActi);
		b.setBackground(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b.setText("3");
		b.setTextSize(22);
		b.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b.setOnClickListener(clicklistener);
		line.addView(b, G.mod.getLParam(hei + 10, hei, new int[] { 5, 0, 0, 0 },
				true));

		b = new Button(mActi);
		b.setBackground(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b.setText("4");
		b.setTextSize(22);
		b.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b.setOnClickListener(clicklistener);
		line.addView(b, G.mod.getLParam(hei + 10, hei, new int[] { 5, 0, 0, 0 },
				true));
		addView(line, G.mod.getLParam(
				G.FILL_PARENT,
				G.WRAP_CONTENT, new int[] { 20, 3, 20, 0 }));

		line = new LinearLayout(mActi);
		b = new Button(mActi);
		b.setBackground(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b.setText("5");
		b.setTextSize(22);
		b.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b.setOnClickListener(clicklistener);
		line.addView(b, G.mod.getLParam(hei + 10, hei, true));

		b = new Button(mActi);
		b.setBackground(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b.setText("6");
		b.setTextSize(22);
		b.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b.setOnClickListener(clicklistener);
		line.addView(b, G.mod.getLParam(hei + 10, hei, new int[] { 5, 0, 0, 0 },
				true));

		b = new Button(mActi);
		b.setBackground(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b.setText("7");
		b.setTextSize(22);
		b.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b.setOnClickListener(clicklistener);
		line.addView(b, G.mod.getLParam(hei + 10, hei, new int[] { 5, 0, 0, 0 },
				true));

		b = new Button(mActi);
		b.setBackground(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b.setText("8");
		b.setTextSize(22);
		b.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b.setOnClickListener(clicklistener);
		line.addView(b, G.mod.getLParam(hei + 10, hei, new int[] { 5, 0, 0, 0 },
				true));
		addView(line, G.mod.getLParam(
				G.FILL_PARENT,
				G.WRAP_CONTENT, new int[] { 20, 7, 20, 0 }));

		line = new LinearLayout(mActi);
		b = new Button(mActi);
		b.setBackground(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b.setText("9");
		b.setTextSize(22);
		b.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b.setOnClickListener(clicklistener);
		line.addView(b, G.mod.getLParam(hei + 10, hei, true));

		b = new Button(mActi);
		b.setBackground(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b.setText("0");
		b.setTextSize(22);
		b.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b.setOnClickListener(clicklistener);
		line.addView(b, G.mod.getLParam(hei + 10, hei, new int[] { 5, 0, 0, 0 },
				true));

		b = new Button(mActi);
		b.setBackground(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b.setText(L.clear());
		b.setTextSize(22);
		b.setOnClickListener(clicklistener);
		// The clear key's label starts with a non-digit, which is how the shared handler tells it
		// apart from the digits; it is about two digit keys wide.
		line.addView(b, G.mod.getLParam(hei * 2 + 30, hei, new int[] { 5, 0, 0, 0 }, true));

		addView(line, G.mod.getLParam(
				G.FILL_PARENT,
				G.WRAP_CONTENT, new int[] { 20, 7, 20, 20 }));
	}

	/**
	 * Callback contract: the first method receives the entered or newly confirmed code, and the
	 * second is called on back press.
	 */
	public interface OnItemListener {
		public void OnOKButtonClickListener(View v, String password);

		public void OnBackPressed();
	};

	/**
	 * The listener is told before the dialog closes, so it can react while the dialog still
	 * exists.
	 */
	public void onBackPressed() {

		if (OnItemListener != null)
			OnItemListener.OnBackPressed();

		close();
	}
}
