/*
 * Shows one article as a scrolling list of blocks. newInstance puts the article id into the
 * fragment arguments. onCreateView binds the activity-scoped ArticleViewModel to the layout and
 * passes it that id. onViewCreated then feeds the view model's block list into an ArticleAdapter
 * and wires the back button and bottom-bar buttons to Router. onViewCreated relies on the view
 * model that onCreateView assigns.
 */
package ru.dalmeren.fincalendar.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.domain.viewModels.ArticleViewModel
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.presentation.adapters.ArticleAdapter

class ArticleFragment : Fragment() {

    private lateinit var viewModel: ArticleViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_article, container, false)

        // The view model is scoped to the hosting activity, so it outlives this fragment and is
        // shared with other fragments of that activity.
        viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(ArticleViewModel::class.java)
        binding.setVariable(1, viewModel)
        binding.executePendingBindings()

        // With no arguments, or no id stored, the id becomes 0L. Because the view model is shared,
        // each new view resets its article id here.
        viewModel.setArticleId(arguments?.getLong(ID_KEY) ?: 0L)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // настроим recyclerview
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A fresh adapter is made for each view, and only the observer below holds it, so block
        // updates reach the current view only.
        val adapter = ArticleAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        // подпишемся на изменения в блоках статьи
        viewModel.articleBlocks.observe(viewLifecycleOwner, Observer<ArrayList<ArticleViewModel.Block>> { list ->
            adapter.update(list)
        })

        // повесить реакции на клик для кнопки возврата и для нижнего бара
        requireView().findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            Router.instance.back()
        }

        requireView().findViewById<ConstraintLayout>(R.id.btnCalendar).setOnClickListener {
            Router.instance.showCalendarFragment()
        }

        requireView().findViewById<ConstraintLayout>(R.id.btnFavorite).setOnClickListener {
            Router.instance.showFavoriteFragment()
        }

        requireView().findViewById<ConstraintLayout>(R.id.btnEvents).setOnClickListener {
            Router.instance.showEventsFragment()
        }
    }

    companion object {
        const val ID_KEY: String = "ID_KEY"

        /**
         * Keeps the id in arguments rather than a field, so it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(articleId: Long): ArticleFragment {
            val bundle = Bundle()
            bundle.putLong(ID_KEY, articleId)
            val result = ArticleFragment()
            result.arguments = bundle
            return result
        }
    }

}
