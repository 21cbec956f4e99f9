/*
 * Copies the fields of a Play Billing Purchase into plain public fields when constructed; a null
 * purchase leaves every string null and longTime at 0.
 */
package com.brivirio.data;

import com.android.billingclient.api.Purchase;

public class GoogleProductData {
	
	// 구글 상품 ID
	public String strProductId;
	// 구글 JSON	
	public String strOriginalJson;
	// 구글 signature 
	public String strSignature;
	// 구글 orderId
	public String strOrderId;
	// 구글 purchaseToken
	public String strToken;
	// 구글 결재 시간
	public long   longTime;

	public GoogleProductData(Purchase purchase)
	{
		if( purchase != null )
		{
			// Only the first SKU is kept, so a purchase covering several products records a single
			// id.
			strProductId = purchase.getSkus() != null ? purchase.getSkus().get(0) : "";
			strOriginalJson = purchase.getOriginalJson();
			strSignature = purchase.getSignature();
			strOrderId = purchase.getOrderId();
			strToken = purchase.getPurchaseToken();
			longTime = purchase.getPurchaseTime();
		}
	}

    @Override
    public String toString() {
    	
    	// The product id and purchase token are left out of this printout.
    	StringBuffer buff  = new StringBuffer();
		buff.append( " strOriginalJson : " + strOriginalJson );
		buff.append( "\n strSignature : " + strSignature );
		buff.append( "\n strOrderId : " + strOrderId );
		buff.append( "\n longTime : " + longTime );

    	return buff.toString();
    }
}
