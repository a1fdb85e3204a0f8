/*
 * Tip dialog with a title, a message, a logo and one button, whose layout is set in onCreate.
 * Every setter registers a ShowViewTask through addViewTask instead of touching views directly,
 * pairing a lookup of the target view by id with the change to apply to it. The message, logo and
 * button setters return the dialog so calls can be chained.
 */
package app.location2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.net.callback.ClickListener
import app.net.callback.ShowViewTask

@Deprecated("使用TipsDialogControl")
class TipsDialog : BaseDialog {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, themeResId: Int) : super(context, themeResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wal_iadsi)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Still passes the title to the base dialog, then also queues the same text for the
        // layout's own title view.
        addViewTask(ShowViewTask({ findViewById<TextView>(R.id.view_Title) }) { view ->
            view.text = title
        })
    }

    override fun setTitle(resid: Int) {
        super.setTitle(resid)
        addViewTask(ShowViewTask({ findViewById<TextView>(R.id.view_Title) }) { view ->
            view.setText(resid)
        })
    }

    fun setMessage(resid: Int): TipsDialog {
        addViewTask(ShowViewTask({ findViewById<TextView>(R.id.view_Message) }) { view -> view.setText(resid) })
        return this
    }

    fun setMessage(msg: CharSequence): TipsDialog {
        addViewTask(ShowViewTask({ findViewById<TextView>(R.id.view_Message) }) { view -> view.text = msg })
        return this
    }

    fun setLogo(resid: Int): TipsDialog {
        addViewTask(ShowViewTask({ findViewById<ImageView>(R.id.view_Logo) }) { view -> view.setImageResource(resid) })
        return this
    }

    /**
     * The default handler only dismisses the dialog; a custom handler replaces it and must dismiss
     * the dialog itself if that is wanted. The handler is wrapped in ClickListener before being
     * attached.
     */
    fun setButton(resid: Int, onClick: (View) -> Unit = { dismiss() }): TipsDialog {
        addViewTask(ShowViewTask({ findViewById<TextView>(R.id.view_Ok) }) { view ->
            view.apply {
                setText(resid)
                setOnClickListener(ClickListener(onClick))
            }
        })
        return this
    }
    /**
     * Text variant of setButton; both variants target the same view_Ok view.
     */
    fun setButton(msg: CharSequence, onClick: (View) -> Unit = { dismiss() }) : TipsDialog {
        addViewTask(ShowViewTask({ findViewById<TextView>(R.id.view_Ok) }) { view ->
            view.apply {
                text = msg
                setOnClickListener(ClickListener(onClick))
            }
        })
        return this
    }
}
