/*
 * A FrameLayout that wires a text input to an emoji panel, a preset emoji list, a full emoji list,
 * a backspace key and a button that fetches a default comment. The eight child views are named by
 * resource ids read from attributes into a SparseArray keyed by styleable index. On attach, each
 * id is swapped for its found view and the listeners are installed. A KeyboardWatcher and the
 * input's touch handling switch the content view between an expanded height and a compact one (240
 * dp less), so the emoji panel can stand in for the soft keyboard at the keyboard's height. Three
 * helper runnables and callbacks hold the layout or the list only through a host reference, which
 * detach clears.
 */
package app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.WowItem;
import app.util.HostRunnable;
import app.util.KeyboardWatcher;
import app.util.ViewUtils;

import app.api.ActivityApiCallback;
import app.api.ApiRequests;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WowLayout extends FrameLayout {

	/**
	 * Each value starts as null, becomes an Integer resource id when the attribute is set, and
	 * becomes the View itself once attached.
	 */
	SparseArray<Object> viewsById = new SparseArray<>();

	public WowLayout(Context context) {
		super(context);
		readAttributes(null);
	}

	/**
	 * Measures once: the first call that sees a positive content height fixes the expanded height,
	 * and later calls return early. If the content view has no height yet, the field stays 0 and
	 * the next call tries again.
	 */
	void updateHeights() {
		if (panelView == null) {
			return;
		}
		if (panelExpandedHeight > 0) {
			return;
		}
		panelExpandedHeight = panelView.getHeight();
		if (panelExpandedHeight <= 0) {
			return;
		}
		float dp = getResources().getDisplayMetrics().density;
		// At density 3.0 with an expanded height of 1920 px, compact becomes 1920 - 720 = 1200 px.
		panelCompactHeight  = panelExpandedHeight - (int) (240 * dp);
	}

	/**
	 * All eight keys are inserted with null first so the loop below can walk them by index. Keys
	 * whose attribute is missing keep null and never resolve to a view.
	 */
	private void readAttributes(AttributeSet attrs) {
		// styleable indices of WowLayout, each replaced by its view once attached
		viewsById.put(1, null); // input
		viewsById.put(2, null); // emotion
		viewsById.put(5, null); // placeholder
		viewsById.put(7, null); // resend
		viewsById.put(6, null); // preset list
		viewsById.put(3, null); // emoji list
		viewsById.put(0, null); // backspace
		viewsById.put(4, null); // emoji panel
		if (attrs == null) {
			return;
		}
		TypedArray a = getContext().getResources().obtainAttributes(attrs, com.app.R.styleable.WowLayout);
		// Each key is also the styleable index passed to hasValue and getResourceId, so the key
		// numbers must match the declared attribute order.
		for (int i = 0; i < viewsById.size(); i++) {
			int key = viewsById.keyAt(i);
			if (a.hasValue(key)) {
				viewsById.put(key, a.getResourceId(key, 0));
			}
		}
		a.recycle();
	}

	/**
	 * Returns null both for an unresolved entry (null or Integer) and for a missing key. The
	 * caller's T must match the actual view type, or the unchecked cast fails at the assignment.
	 */
	@SuppressWarnings("unchecked")
	<T extends View> T findCachedView(int key) {
		Object value = viewsById.get(key);
		if (value instanceof View) {
			return (T) value;
		}
		return null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		setAttached(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		setAttached(false);
	}

	/**
	 * Attaching resolves the views and (re)installs every listener. Detaching only clears the host
	 * references, so a posted repeater or a pending API response finds no host and does nothing.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void setAttached(boolean attached) {
		// release the layout and view held by the helpers
		if (!attached) {
			if (insertCallback != null) {
				insertCallback.setLayout(null);
			}
			if (backspaceRepeater != null) {
				backspaceRepeater.setHost(null);
			}
			if (emojiLoader != null) {
				emojiLoader.setHost(null);
			}
			return;
		}

		// cache id as view
		for (int i = 0; i < viewsById.size(); i++) {
			Object v = viewsById.valueAt(i);
			// Entries already holding a View map to NO_ID, which finds nothing, so on a second
			// attach the cached views are kept as they are.
			int id = (v instanceof Integer) ? (int) v : View.NO_ID;
			View view = findViewById(id);
			if (view != null) {
				viewsById.setValueAt(i, view);
			}
		}

		// cached views
		final EditText inputView = findCachedView(1);
		final View emotionView = findCachedView(2);
		final View placeholderView = findCachedView(5);
		final View resendView = findCachedView(7);
		final RecyclerView presetView = findCachedView(6);
		final RecyclerView emojiView = findCachedView(3);
		final View emojiPanel = findCachedView(4);
		final View backspaceView = findCachedView(0);

		// send view
		if (resendView != null) {
			resendView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The button stays disabled until insertEmoji runs, which re-enables it at its
					// start.
					v.setClickable(false);

					if (insertCallback == null) {
						insertCallback = new InsertItemCallback();
					}
					insertCallback.setLayout(WowLayout.this);
					ApiRequests.loadDefaultComment(insertCallback);
				}
			});
		}

		// backspace view
		if (backspaceView != null) {
			// A long press starts the repeater, which keeps deleting until the touch listener
			// below removes it on release.
			backspaceView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (backspaceRepeater == null) {
						backspaceRepeater = new BackspaceRepeater();
					}
					backspaceRepeater.setHost(WowLayout.this);
					post(backspaceRepeater);
					return true;
				}
			});
			backspaceView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BackspaceRepeater.deleteLastEmoji(WowLayout.this);
				}
			});
			// Returns false so the view still gets its click and long-click handling, and this
			// listener only stops the repeater on up or cancel.
			backspaceView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							// up or cancel stops the repeater
							if (backspaceRepeater != null) {
								removeCallbacks(backspaceRepeater);
							}
							break;
					}
					return false;
				}
			});
		}

		// emotion view
		if (emotionView != null) {
			emotionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The toggle needs both the panel and the input. With both present, panelView
					// has already been set further down in this method before any click can
					// happen.
					if (emojiPanel == null || inputView == null) {
						return;
					}
					if (emojiPanel.getVisibility() == VISIBLE) {
						emojiPanel.setVisibility(GONE);
						return;
					}
					// Opening the panel restores the expanded height set aside in updateHeights,
					// and then the keyboard is hidden so the panel takes its place.
					WowLayout.this.panelView.getLayoutParams().height = panelExpandedHeight;

					emojiPanel.setVisibility(VISIBLE);
					if (placeholderView != null) {
						placeholderView.setVisibility(GONE);
					}

					// A null token means the input is not attached to a window, so there is no
					// keyboard to hide.
					IBinder token = inputView.getWindowToken();
					if (token == null) {
						return;
					}

					InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					m.hideSoftInputFromWindow(token, 0);
				}
			});
		}
		if (inputView != null && emojiPanel != null) {
			// The same watcher is reused across attaches and only pointed at this layout again. It
			// is created on the first attach.
			WowLayout.this.panelView = ViewUtils.findContentView(this);
			if (keyboardListener != null) {
				keyboardListener.setView(this);
			} else {
				keyboardListener = new KeyboardWatcher (this) {
					@Override
					public void handleLayoutChange(Rect keyboardBounds, Rect rootBounds,
												   int previousHeight, int rootHeight,
												   int keyboardHeightDiff, boolean openKeyboard) {
						// updateHeights runs here first so the expanded height is captured at the
						// first layout change.
						updateHeights();

						// When the keyboard closes, the content view's height is shifted by the
						// reported difference instead of being set outright.
						if (!openKeyboard) {
							if (keyboardHeightDiff != 0) {
								WowLayout.this.panelView.getLayoutParams().height += (keyboardHeightDiff);
								WowLayout.this.panelView.requestLayout();
							}
							return;
						}

						// A previous height of 0 is the first measurement, which has no earlier
						// size to compare against.
						if (previousHeight == 0) {
							return;
						}

						// The emoji panel is sized to the keyboard's height change, so a
						// difference of -800 px gives an 800 px panel that matches the keyboard it
						// stands in for.
						final int height = Math.abs(keyboardHeightDiff);
						if (emojiPanel.getHeight() != height) {
							emojiPanel.getLayoutParams().height = height;
							emojiPanel.requestLayout();
						}

						if (WowLayout.this.panelView.getHeight() != rootHeight) {
							WowLayout.this.panelView.getLayoutParams().height = rootHeight;
							WowLayout.this.panelView.requestLayout();
						}

						if (placeholderView != null) {
							// The placeholder is shown only when the difference is negative and
							// hidden otherwise.
							placeholderView.setVisibility(keyboardHeightDiff < 0 ? VISIBLE : GONE);
						}
					}
				};
			}

			// Returns false so the input's own text-selection long press still runs. The selected
			// flag only tells the next ACTION_UP to skip the panel change.
			inputView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					v.setSelected(true);
					return false;
				}
			});
			// An up event after a long press just clears the flag. A plain tap shrinks the content
			// view to the compact height and hides the emoji panel before the keyboard opens.
			// Returning false leaves cursor placement to the EditText.
			inputView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (v.isSelected()) {
							v.setSelected(false);
						} else {
							WowLayout.this.panelView.getLayoutParams().height = panelCompactHeight;

							emojiPanel.setVisibility(GONE);
							if (placeholderView != null) {
								placeholderView.setVisibility(VISIBLE);
							}
						}
					}
					return false;
				}
			});
		}

		// preset view
		if (presetView != null) {
			// Presets are bound at once. Tapping one inserts its content at the cursor, just as
			// the full list below does.
			List<WowItem> list = WowItem.presets();
			ClickItemAdapter<WowItem> adapter = new ClickItemAdapter<WowItem>(R.layout.item_emoji, list) {
				@Override
				public void onBindItem(ItemViewHolder holder, int position, WowItem model) {
					holder.itemView.setOnClickListener(this);
					holder.setText(R.id.item_emoji_text, model.icon);
				}

				@Override
				public void onItemClick(View itemView, ItemViewHolder holder, int position) {
					WowItem item = getItem(position);
					insertEmoji(item, true);
				}
			};
			presetView.setAdapter(adapter);
		}

		// emoji view, filled from a background thread
		if (emojiView != null && !isInEditMode()) {
			// Created without items, so the list is empty until EmojiLoader posts its results.
			// isInEditMode keeps the layout preview from starting the thread.
			ClickItemAdapter<WowItem> adapter = new ClickItemAdapter<WowItem>(R.layout.item_emoji) {
				@Override
				public void onBindItem(ItemViewHolder holder, int position, WowItem model) {
					holder.itemView.setOnClickListener(this);
					holder.setText(R.id.item_emoji_text, model.icon);
				}

				@Override
				public void onItemClick(View itemView, ItemViewHolder holder, int position) {
					WowItem item = getItem(position);
					insertEmoji(item, true);
				}
			};
			emojiView.setAdapter(adapter);

			if (emojiLoader == null) {
				emojiLoader = new EmojiLoader();
			}
			emojiLoader.setHost(emojiView);
			// A new thread is started on each attach, and each one rebinds the full list.
			new Thread(emojiLoader).start();
		}
	}

	/**
	 * Re-enabling the resend button comes before the null checks, so even an insert that does
	 * nothing leaves the button clickable again.
	 */
	public void insertEmoji(WowItem item, boolean atCursor) {
		View resend = findCachedView(7);
		if (resend != null) {
			resend.setClickable(true);
		}

		EditText edit = findCachedView(1);
		if (item == null || item.content == null || edit == null || edit.getText() == null) {
			return;
		}
		// Used by the default-comment response: it replaces all the text and puts the cursor at
		// the end.
		if (!atCursor) {
			edit.setText(item.content);
			edit.setSelection(edit.length());
			return;
		}

		int start = edit.getSelectionStart();
		int end = edit.getSelectionEnd();

		// With the text "abc" and the cursor at 0, end becomes 3 and the emoji is appended. With
		// the cursor at 2, it is inserted at 2.
		end = end > 0 ? end : edit.length();
		// A selection that starts at 0 is not replaced: for 0..2 the emoji is inserted at 2 and
		// the selected text stays.
		if (start <= 0 || start == end) {
			edit.getText().insert(end, item.content);
			return;
		}
		// A selection from 1 to 3 is replaced by the emoji's content.
		edit.getText().replace(start, end, item.content);
	}

	/**
	 * Lazily created helpers kept across attach and detach. Only their host references change.
	 */
	EmojiLoader emojiLoader;
	InsertItemCallback insertCallback;
	BackspaceRepeater backspaceRepeater;

	KeyboardWatcher keyboardListener;

	/**
	 * The content view found through ViewUtils on attach, whose layout height is switched between
	 * the two heights below.
	 */
	View panelView;
	/**
	 * Both stay 0 until updateHeights finds a measured height.
	 */
	int panelExpandedHeight, panelCompactHeight;

	/**
	 * Static, so it reaches the layout only through the field that detach sets to null.
	 */
	static class InsertItemCallback extends ActivityApiCallback<WowItem> {

		WowLayout layout;

		public InsertItemCallback setLayout(WowLayout host) {
			layout = host;
			return this;
		}

		/**
		 * Failed responses are ignored. A success replaces the input text with the result.
		 */
		@Override
		public void onResponse(boolean success, String message, WowItem result) {
			if (!success) {
				return;
			}
			if (layout != null) {
				layout.insertEmoji(result, false);
			}
		}
	}

	static class BackspaceRepeater extends HostRunnable<WowLayout> {

		/**
		 * With no selection, one char before the cursor is deleted. When the char before that is
		 * the high surrogate, the range grows by one, so for code points in the loader's range
		 * both UTF-16 units go together. Nothing is deleted when the cursor is at 0.
		 */
		public static void deleteLastEmoji(WowLayout layout) {
			if (layout == null) {
				return;
			}

			EditText edit = layout.findCachedView(1);
			int end = edit.getSelectionEnd();
			int start = edit.getSelectionStart();

			if (end <= 0) {
				return;
			}
			// A selection that starts at 0 is treated like a plain cursor at its end, so only the
			// last char of the selection is deleted.
			if (start <= 0 || start == end) {
				start = end - 1;
			}
			// also remove the high surrogate of an emoji
			if (start > 0 && edit.getText().charAt(start - 1) == 0xd83d) {
				start = start - 1;
			}
			edit.getText().delete(start, end);
		}

		/**
		 * It reposts itself every 50 ms on the host until removeCallbacks or a cleared host stops
		 * it.
		 */
		@Override
		public void run() {
			WowLayout host = getHost();
			if (host == null) {
				return;
			}
			deleteLastEmoji(host);
			host.postDelayed(this, 50);
		}
	}

	/**
	 * Runs on a background thread: it builds the list off the UI thread and hands the binding to
	 * the main thread.
	 */
	static class EmojiLoader extends HostRunnable<RecyclerView> {
		@Override
		public void run() {
			final List<WowItem> list = new ArrayList<>();
			// emoticons U+1F601 to U+1F64F
			for (int i = 0x1f601; i <= 0x1f64f; i++) {
				WowItem model = new WowItem();
				// 0x1f601 to 0x1f64f inclusive gives 79 items, each a two-char surrogate pair used
				// both as the shown text and as the inserted text.
				model.icon = model.content = new String(Character.toChars(i));
				list.add(model);
			}

			final RecyclerView view = getHost();
			if (view != null) {
				// The binding is posted to the main looper because the RecyclerView may only be
				// changed on the UI thread.
				Handler handler = new Handler(Looper.getMainLooper());
				Looper.prepare();
				handler.post(new Runnable() {
					@Override
					public void run() {
						ItemAdapter.bindItems(view, list);
					}
				});
			}
		}
	}

	/**
	 * Used when inflated from XML. The attributes supply the child view ids that the code-only
	 * constructor leaves unset.
	 */
	public WowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public WowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(attrs);
	}

}
