/*
 * Binds a list of CloudCardListsInfo to layout_card_list_item rows, showing the city name, the
 * card-opening fee, the benefit message, an in-progress state and a card photo loaded by Glide. A
 * new row looks up its views once and stores them in a CardViewHolder tag, and a reused row takes
 * them back from that tag. The count and items come straight from the supplied list, and the item
 * id is the position.
 */
package com.brabetix.baseview.customviwe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brabetix.baseview.R;
import com.brabetix.baseview.module.CloudCardListsInfo;

import java.text.DecimalFormat;
import java.util.List;

public final class CloudCardAdapter extends BaseAdapter {

	/**
	 * This must not be null, since getCount calls size on it.
	 */
	private List<CloudCardListsInfo>cards = null;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Two fixed decimals: 1.5 formats as "1.50".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");

	
	public CloudCardAdapter(List<CloudCardListsInfo>cards, Context context) {
		super();
		this.context = context;
		this.cards = cards;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return cards.size();
	}

	@Override
	public final Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final CardViewHolder cardViewHolder;
		if (convertView == null) {
			cardViewHolder = new CardViewHolder();
			convertView = inflater.inflate(R.layout.layout_card_list_item, null);
			cardViewHolder.icon = (ImageView) convertView.findViewById(R.id.card_icon);
			cardViewHolder.name = (TextView) convertView.findViewById(R.id.card_name);
			cardViewHolder.baseFee = (TextView) convertView.findViewById(R.id.card_basefee);
			cardViewHolder.benefitMsg = (TextView) convertView.findViewById(R.id.card_benefitmsg);
			cardViewHolder.state = (TextView) convertView.findViewById(R.id.card_right_State);
			convertView.setTag(cardViewHolder);
		} else {
			cardViewHolder = (CardViewHolder) convertView.getTag();
		}

		// A non-numeric basefee throws NumberFormatException into the catch below. The row is
		// still returned, and the later fields keep whatever the recycled row last showed.
		try {
			//1. 卡名处理
			cardViewHolder.name.setText(cards.get(position).getCityname());

			//2. 副标题,开卡费处理
			String basefee = cards.get(position).getBasefee();
			// basefee is read as cents. "0" gives "0元开卡", and "150" gives 150 / 100.00 = 1.5,
			// which is shown as "1.50元开卡". An empty basefee leaves the text untouched.
			if (!TextUtils.isEmpty(basefee)) {
				int intfee = Integer.parseInt(basefee);
				if (intfee == 0) {
					cardViewHolder.baseFee.setText(intfee + "元开卡");
				} else {
					String fee = priceFormat.format(intfee / 100.00);
					cardViewHolder.baseFee.setText(fee + "元开卡");
				}
			}


			final CloudCardListsInfo cloudCardListsInfo;
			cloudCardListsInfo = cards.get(position);
			final String benefitMsg = cloudCardListsInfo.getBenefitmsg();
			cardViewHolder.benefitMsg.setText(benefitMsg);

			final String bizState = cloudCardListsInfo.getBizState();

			final String txt;
			// The state text is set only for bizState "1" or "2". Any other value clears the
			// text.
			if ("1".equals(bizState) || "2".equals(bizState)) {
				txt = "开通中";
				cardViewHolder.state.setText(txt);
			} else {
				// This must be cleared because a recycled row may still show 开通中 from another
				// card.
				cardViewHolder.state.setText("");
			}

			final String url = cloudCardListsInfo.getCardphotopath();
			// When the photo fails to load, the row shows the failed_car image instead.
			final RequestOptions options = new RequestOptions()
					.error(R.mipmap.failed_car);
			Glide.with(context)
					.load(url)
					.apply(options)
					.into(cardViewHolder.icon);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
