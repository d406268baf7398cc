/*
 * Feeds a ListView with package rows from the page list, and also holds the full goods list so
 * callers can read it back through getAllGoodsData. getView either reuses or inflates a row and
 * binds it through the SetMenuPresenter interface. It also sets a click handler that records
 * lastCheckedPosition, redraws every row and reports the chosen item to OnSetMealSelectListener.
 * updateData swaps both lists, moves the selection back to index 0 and can scroll the list to its
 * top. Selection state lives only in lastCheckedPosition, so one row at a time gets the selected
 * look.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.utils.ui.TextViewUtil;
import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.bean.GoodsResponseDto;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.List;

/**
 * 套餐适配器
 */
public class SetMealAdapter extends BaseAdapter {

    /**
     * Rows shown in the list; getCount, getItem and getView all read it, and getCount treats null
     * as an empty list.
     */
    public List<GoodsResponseDto> pageGoodsResponseDtoList;
    /**
     * Only handed back by getAllGoodsData; rendering never reads it.
     */
    public List<GoodsResponseDto> allGoodsResponseDtoList;
    public Context context;
    //上一个选中
    public int lastCheckedPosition = 0;
    /**
     * The ListView that updateData scrolls back to its first row; when null, no scrolling happens.
     */
    public ListView mRecyclerView;
    /**
     * Told about row clicks; getView also requires it to be set before it applies the selected
     * style.
     */
    public OnSetMealSelectListener mealSelectListener;

    public SetMealAdapter(Context context, ListView songInfoRecyclerView)
    {
        this.context = context;
        mRecyclerView = songInfoRecyclerView;
    }

    @Override
    public int getCount()
    {
        // A null page list counts as zero rows, so the ListView asks for no views.
        return null == pageGoodsResponseDtoList ? 0 : pageGoodsResponseDtoList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Unlike getCount, this does not guard against a null list.
        return pageGoodsResponseDtoList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id follows the row index, not the item, when the
        // list is replaced.
        return position;
    }

    public List<GoodsResponseDto> getAllGoodsData()
    {
        return allGoodsResponseDtoList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Read before the holder check; a position past the page list size throws
        // IndexOutOfBoundsException.
        final GoodsResponseDto goodsResponseDto = pageGoodsResponseDtoList.get(position);
        SetMenuPresenter viewHolder = null;
        // A recycled view is reused only when its tag is the holder type made here; any other view
        // is inflated fresh, so the cast below cannot fail.
        if (null == convertView || !(convertView.getTag() instanceof SetMenuViewHolder)) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.transaction_item_set_menu, parent, false);
            viewHolder = new SetMenuViewHolder(this.context, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SetMenuPresenter) convertView.getTag();
        }
        // Data is bound on every call, so a reused row never keeps the previous item's name, price
        // or badge.
        viewHolder.updateItemData(goodsResponseDto);
        // The listener is replaced on each bind, and the lambda captures this call's position, so
        // a click reports the row's current index.
        viewHolder.setItemViewClick(v -> {
            lastCheckedPosition = position;
            // Redrawing the whole list lets the previous row drop its selected style and the
            // clicked row take it.
            notifyDataSetChanged();
            // Re-checks the list at click time because updateData may have swapped in a shorter or
            // null list since the row was bound.
            if (null != mealSelectListener && null != pageGoodsResponseDtoList && position < pageGoodsResponseDtoList.size())
            {
                mealSelectListener.onSetMealSelected(pageGoodsResponseDtoList.get(position));
            }
        });
        // Only the row at lastCheckedPosition is styled as selected and every other row is reset,
        // which matters because recycled views keep their old look.
        if (lastCheckedPosition == position)
        {
            // With no listener set, the selected style is not applied here; the flag passed tells
            // whether the item's displayEffect equals the recommended value.
            if (null != mealSelectListener && null != pageGoodsResponseDtoList && position < pageGoodsResponseDtoList.size())
            {
                //是推荐产品
                viewHolder.setItemSelected(GoodsResponseDto.DISPLAY_EFFECT_RECOMMENDED.equals(pageGoodsResponseDtoList.get(position).getDisplayEffect()));
            }
        } else
        {
            viewHolder.setItemUnSelected();
        }

        return convertView;
    }

    public void setMealSelectListener(OnSetMealSelectListener mealSelectListener)
    {
        this.mealSelectListener = mealSelectListener;
    }

    /**
     * Replaces both lists by reference and always resets the selection to the first row. When
     * reset2FirstPage is true and the page is non-empty, it also scrolls the ListView to the top.
     */
    public void updateData(List<GoodsResponseDto> allGoodsResponseDtoList, List<GoodsResponseDto> pageGoodsResponseDtoList, boolean reset2FirstPage)
    {
        this.allGoodsResponseDtoList = allGoodsResponseDtoList;
        this.pageGoodsResponseDtoList = pageGoodsResponseDtoList;
        lastCheckedPosition = 0;//初始化选择第一个
        notifyDataSetChanged();
        if (reset2FirstPage && null != mRecyclerView && null != pageGoodsResponseDtoList && this.pageGoodsResponseDtoList.size() > 0)
        {
            mRecyclerView.setSelection(0);
        }
    }

    /**
     * Lets getView style and bind a row without naming the concrete holder class;
     * SetMenuViewHolder is the implementation created here.
     */
    public interface SetMenuPresenter{
        void setItemSelected(boolean isRecomended);
        void setItemUnSelected();
        void setItemViewClick(View.OnClickListener onClickListener);
        void updateItemData(GoodsResponseDto goodsResponseDto);
    }
    /**
     * Looks up the row's child views once at inflation, so later binds skip repeated findViewById
     * calls; it extends RecyclerView.ViewHolder yet lives here as a ListView row tag.
     */
    public static class SetMenuViewHolder extends RecyclerView.ViewHolder implements SetMenuPresenter {
        public RelativeLayout layoutSetMenuCard;
        public RelativeLayout layoutMenuItem;
        public View viewLine;
        public TextView tvSealMenuName;
        public TextView tvPricePerDay;
        public TextView tvPriceActual;
        public TextView tvOriginal;
        public SimpleDraweeView imageBadge;
        public TextView tvYuan;
        public RelativeLayout rlOriginal;
        /**
         * Set in the constructor; setItemViewClick attaches the click listener to this view.
         */
        public View itemView;
        public View menuTopIncreaseView;
        public View menuBottomIncreaseView;

        public Context context;

        public SetMenuViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.itemView = itemView;
            layoutSetMenuCard = itemView.findViewById(R.id.layout_set_menu_card);
            layoutMenuItem = itemView.findViewById(R.id.rl_menu_item);
            viewLine = itemView.findViewById(R.id.viewLine);
            tvSealMenuName = itemView.findViewById(R.id.tvSealMenuName);
            tvPricePerDay = itemView.findViewById(R.id.tvPricePerDay);
            tvPriceActual = itemView.findViewById(R.id.tvPriceActual);
            rlOriginal = itemView.findViewById(R.id.rlOriginal);
            tvOriginal = itemView.findViewById(R.id.tvOriginal);
            tvYuan = itemView.findViewById(R.id.tvYuan);
            imageBadge = itemView.findViewById(R.id.tvBadge);
            menuTopIncreaseView = itemView.findViewById(R.id.menuTopIncreaseView);
            menuBottomIncreaseView = itemView.findViewById(R.id.menuBottomIncreaseView);
        }

        /**
         * Gives the row the selected background and turns the name, price texts and divider white;
         * the top and bottom extra views become INVISIBLE, so they keep their space.
         */
        public void setItemSelected(boolean isRecomended) {
            layoutMenuItem.setBackgroundResource(R.drawable.transaction_shape_seal_menu_item_selected);
            viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.basic_white));
            tvSealMenuName.setTextColor(this.context.getColor(R.color.basic_white));
            tvPricePerDay.setTextColor(this.context.getColor(R.color.basic_white));
            tvPriceActual.setTextColor(this.context.getColor(R.color.basic_white));
            tvOriginal.setTextColor(this.context.getColor(R.color.basic_white));
            tvYuan.setTextColor(this.context.getColor(R.color.basic_white));
            menuTopIncreaseView.setVisibility(View.INVISIBLE);
            menuBottomIncreaseView.setVisibility(View.INVISIBLE);
        }

        /**
         * Restores the unselected background and per-field colors; the extra views become GONE, so
         * unlike the selected state they give up their space and the row height can differ between
         * states.
         */
        public void setItemUnSelected() {
            layoutMenuItem.setBackgroundResource(R.drawable.transaction_shape_seal_menu_item_unselected);
            viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.transaction_text_color_set_menu_unchecked_price_original));
            tvSealMenuName.setTextColor(context.getColor(R.color.transaction_text_color_set_menu_unchecked_name));
            tvPricePerDay.setTextColor(this.context.getColor(R.color.transaction_text_color_set_menu_unchecked_price_per_day));
            tvPriceActual.setTextColor(this.context.getColor(R.color.transaction_text_color_set_menu_unchecked_price_actual));
            tvOriginal.setTextColor(this.context.getColor(R.color.transaction_text_color_set_menu_unchecked_price_original));
            tvYuan.setTextColor(this.context.getColor(R.color.transaction_text_color_set_menu_unchecked_price_original));
            menuTopIncreaseView.setVisibility(View.GONE);
            menuBottomIncreaseView.setVisibility(View.GONE);
        }

        public void setItemViewClick(final View.OnClickListener onClickListener) {
            // Replaces any earlier listener, so rebinding a recycled row never stacks handlers.
            itemView.setOnClickListener(onClickListener);
        }

        /**
         * A null item returns early and leaves the row showing whatever it last displayed.
         */
        public void updateItemData(GoodsResponseDto goodsResponseDto) {
            if (null == goodsResponseDto) {
                return;
            }
            String sealMenuName = goodsResponseDto.getGoodsName();
            final boolean needMarqueeText = false;
            if (needMarqueeText)
            {
                sealMenuName = TextViewUtil.getStringNotTooLong(tvSealMenuName, sealMenuName);
            }
            tvSealMenuName.setText(sealMenuName);
            //价格描述
            if (TextUtils.isEmpty(goodsResponseDto.getGoodsDailyPrice()) || "N".equals(goodsResponseDto.getGoodsDailyPrice()))
            {
                // An empty value or "N", which getGoodsDailyPrice yields for minute-based goods or
                // a failed calculation, leaves the per-day text blank.
                tvPricePerDay.setText("");
            } else
            {
                // For a daily price of "10.00" the text reads "¥ 10.00/天".
                tvPricePerDay.setText(new StringBuilder("¥ ").append(goodsResponseDto.getGoodsDailyPrice()).append("/天").toString());
            }
            String priceActual = "";
            String priceOriginal = "";
            // isShowLine is false, so the original-price row, its text and the divider line are
            // hidden on every bind.
            boolean isShowLine = false;
            rlOriginal.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
            tvOriginal.setText(priceOriginal);
            tvOriginal.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
            viewLine.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
            String priceFen = goodsResponseDto.getOriginalPrice();
            // originalPrice is a whole number of fen held as text; null or non-numeric input
            // throws NumberFormatException here and aborts the bind.
            long priceFenLong = Long.valueOf(priceFen);
            // Whole-yuan amounts drop the decimals: 1500 fen gives 1500 % 100 == 0 and shows "15",
            // while 1550 fen goes to AmountUtils.fen2yuan instead.
            if (priceFenLong % 100 == 0)
            {
                //分是100的整倍数时直接显示整元
                priceActual = String.valueOf(Long.valueOf(goodsResponseDto.getOriginalPrice()) / 100);
            } else
            {
                priceActual = AmountUtils.fen2yuan(goodsResponseDto.getOriginalPrice());
            }
            //最终价格
            tvPriceActual.setText(priceActual);
            String iconUrl = goodsResponseDto.getGoodsIcon();
            if (!TextUtils.isEmpty(iconUrl))
            {
                Uri uri = Uri.parse(iconUrl);
                imageBadge.setVisibility(View.VISIBLE);
                AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(uri);
                // Passing the old controller lets Fresco reuse it on a recycled row rather than
                // start from nothing.
                controllerBuilder.setOldController(imageBadge.getController());
                // On load failure the badge is hidden, so no empty badge area stays visible.
                controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        if (null != imageBadge)
                        {
                            imageBadge.setVisibility(View.GONE);
                        }
                    }
                });
                com.facebook.drawee.controller.AbstractDraweeController draweeController = controllerBuilder.build();
                imageBadge.setController(draweeController);
            } else
            {
                // A missing icon URL hides the badge, which also clears a badge left visible by a
                // recycled row.
                imageBadge.setVisibility(View.GONE);
            }
        }
    }

    public interface OnSetMealSelectListener
    {
        void onSetMealSelected(GoodsResponseDto goodsResponseDto);
    }
}
