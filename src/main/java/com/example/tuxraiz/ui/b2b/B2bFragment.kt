/*
 * Hosts the four-tab B2B section. A ViewPager2 with a FragmentStateAdapter creates one child page
 * per tab, TabLayoutMediator gives each tab its label by position, and the refresh button reloads
 * whichever page is showing. The view binding is valid only between `onCreateView` and
 * `onDestroyView`.
 */
package com.example.tuxraiz.ui.b2b

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.tuxraiz.databinding.FragmentB2bBinding
import com.google.android.material.tabs.TabLayoutMediator

class B2bFragment : Fragment() {

    private var _binding: FragmentB2bBinding? = null
    /**
     * This throws if read before `onCreateView` or after `onDestroyView`.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentB2bBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup ViewPager2 adapter
        val pagerAdapter = B2bPagerAdapter(this)
        binding.viewPagerB2b.adapter = pagerAdapter

        // Link TabLayout with ViewPager2
        TabLayoutMediator(binding.tabLayoutB2b, binding.viewPagerB2b) { tab, position ->
            tab.text = when (position) {
                0 -> "Explorar"
                1 -> "Conexiones"
                2 -> "Mis Lotes"
                3 -> "Requisiciones"
                else -> ""
            }
        }.attach()

        // Setup Refresh button
        binding.btnRefreshB2b.setOnClickListener {
            // Trigger refresh of active fragment via child fragment manager
            refreshCurrentTab()
        }
    }

    private fun refreshCurrentTab() {
        val currentPos = binding.viewPagerB2b.currentItem
        // FragmentStateAdapter tags each child fragment with "f" plus its item id, and with the
        // default ids that id equals the position, so this finds the visible page. If the page is
        // not yet created the result is null, and the `when` does nothing.
        val activeFragment = childFragmentManager.findFragmentByTag("f$currentPos")
        when (activeFragment) {
            is MarketplaceExploreFragment -> activeFragment.loadMarketplaceLots()
            is B2bConnectionsFragment -> activeFragment.loadConnections()
            is MyListingsFragment -> activeFragment.loadMyListings()
            is B2bRequestsFragment -> activeFragment.loadRequests()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment instance may live on.
        _binding = null
    }

    private inner class B2bPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * This count has to match the four tab labels and the four `createFragment` branches.
         */
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> MarketplaceExploreFragment()
                1 -> B2bConnectionsFragment()
                2 -> MyListingsFragment()
                3 -> B2bRequestsFragment()
                else -> MarketplaceExploreFragment()
            }
        }
    }
}
