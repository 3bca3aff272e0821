package com.belnevia.videomaker.effectsforpictures.screens.home.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.ChangeLanguageItemBinding
import com.belnevia.videomaker.effectsforpictures.entities.LanguageEntity
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import java.util.Locale

class ChangeLanguageAdapter :
    RecyclerView.Adapter<ChangeLanguageAdapter.LanguageViewHolder>() {
    /**
     * -1 means no item is selected.
     */
    var selectedPosition = -1 // Biến lưu vị trí item được chọn
        private set
    private val languages: MutableList<LanguageEntity> = mutableListOf()
    /**
     * Holds the full list from swapData; filter always rebuilds languages from this copy.
     */
    private val allLanguages: MutableList<LanguageEntity> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ChangeLanguageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(languages[position])
    }

    // Hàm cập nhật vị trí item được chọn
    fun changeSelectedPosition(newPosition: Int) {
        // Only the old row and the new row are rebound, so the highlight moves without a full
        // refresh.
        val previousPosition = selectedPosition
        selectedPosition = newPosition
        // Cập nhật view cho các item trước đó được chọn
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition)
        }
        // Cập nhật view cho item được chọn hiện tại
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun filter(text: String) {
        // An empty query restores the full list. Otherwise the match is a case-insensitive
        // substring test in the default locale, e.g. "eng" matches "English". The selection
        // follows its language into the new list (none when that language is filtered out).
        val selected = getSelectedLanguage()
        languages.clear()
        if (text.isEmpty()) {
            languages.addAll(allLanguages)
        } else {
            val resultList = ArrayList<LanguageEntity>()
            for (language in allLanguages) {
                if (language.langName.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                    resultList.add(language)
                }
            }
            languages.addAll(resultList)
        }
        selectedPosition = selected?.let { languages.indexOf(it) } ?: -1
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun swapData(list: List<LanguageEntity>) {
        languages.clear()
        languages.addAll(list)
        allLanguages.clear()
        allLanguages.addAll(list)
        notifyDataSetChanged()
    }

    fun isSelectedPosition(pos: Int): Boolean {
        // This also sets selectedPosition when the name equals the saved display name, without
        // notifying any row.
        if (languages[pos].langName == PrefUtils.get(PrefUtils.LOCATE_NAME_DISPLAY_SAVED, "")) {
            selectedPosition = pos
            return true
        }
        return false
    }

    fun getSelectedLanguage(): LanguageEntity? {
        // The bounds check covers a filter that shrinks the list below selectedPosition.
        return if (selectedPosition != -1 && languages.size > selectedPosition)
            languages[selectedPosition]
        else null
    }

    inner class LanguageViewHolder(private val binding: ChangeLanguageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(language: LanguageEntity) {
            binding.apply {
                textLang.text = language.langName
                // adapterPosition is read at bind time, so the highlight follows the row's current
                // position.
                if (selectedPosition == adapterPosition) {
                    // Thay đổi màu nền của item được chọn
                    layoutRoot.setBackgroundColor(Color.parseColor("#cddeec"))
                } else {
                    // Đặt lại màu nền mặc định
                    layoutRoot.setBackgroundColor(layoutRoot.resources.getColor(R.color.white))
                }
                layoutRoot.setOnClickListener {
                    // Khi nhấn vào item, cập nhật vị trí được chọn
                    changeSelectedPosition(adapterPosition)
                }
            }
        }
    }

}
