/*
 * Builds the agreement line in a TextView by picking one of three fixed sentences, then marking
 * ranges inside it as clickable, un-underlined and blue. Taps on those ranges go to
 * ProtocalViewHandleCallback. Every range is found with indexOf on the chosen sentence, so each
 * marker substring must stay in the text, since indexOf returns -1 when it is missing. Type 1
 * gives the short agreement-only sentence. Any other type checks defaultConfig.isLoanSwitch to
 * decide whether a third link, for onCreditorRightsClick, is added.
 */
package com.galbenex.loan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.galbenex.loan.callback.ProtocalViewHandleCallback;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CommonViewHandler {
	
	/**
	 * Passes type 0, so one of the two longer sentences is used.
	 */
	public static void initProtocalView(Activity context, TextView tv, final ProtocalViewHandleCallback callback){
		initProtocalView(context, tv, 0, callback);
	}
	
	public static void initProtocalView(Activity context, TextView tv, int type, final ProtocalViewHandleCallback callback) {
        String agreeProtocalStr;
        SpannableString agreeProtocalTxt;

        // Only the exact value 1 picks the short sentence; 0 or any other value goes to the else
        // branch.
        if (type == 1)
        {
            agreeProtocalStr = "同意《考拉理财服务协议》";
            agreeProtocalTxt = new SpannableString("同意《考拉理财服务协议》");
        }
        else
        {
            // A null defaultConfig falls through to the two-link sentence instead of throwing.
            if (Constant.defaultConfig != null && Constant.defaultConfig.isLoanSwitch())
            {
                agreeProtocalStr = "参与风险测评，已知悉风险并同意《考拉理财服务协议》及债权组合";
                agreeProtocalTxt = new SpannableString("参与风险测评，已知悉风险并同意《考拉理财服务协议》及债权组合");
                // The creditor link runs from just after "及" to the end of the text. In this
                // 30-character sentence "及" is at index 25, which gives the range [26, 30).
                agreeProtocalTxt.setSpan(new ClickableSpan(){
    				
    				@Override
    				public void onClick(View widget) {
    					// Every onClick is bracketed by the trace engine's enter and exit calls,
    					// and a null callback makes the tap do nothing.
    					NBSEventTraceEngine.onClickEventEnter(widget, this);
    					if(callback != null){
    						callback.onCreditorRightsClick();
    					}
    					NBSEventTraceEngine.onClickEventExit();
    				}
    				
    				@Override
    				public void updateDrawState(TextPaint ds)
    				{
    					// The super call keeps the default link drawing; only the underline is
    					// turned off afterwards.
    					super.updateDrawState(ds);
    					ds.setUnderlineText(false);
    				}
    			}, agreeProtocalStr.indexOf("及") + 1, agreeProtocalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Uses the same range as the clickable span above and sets the visible colour to
                // #4a9fee.
                agreeProtocalTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#4a9fee")), agreeProtocalStr.indexOf("及") + 1, agreeProtocalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                
                // The risk link runs from indexOf("参与")+2 = 2 up to indexOf("，已知") = 6, so it
                // covers indices 2 to 5. The else branch uses identical bounds because both
                // sentences start the same way.
                agreeProtocalTxt.setSpan(new ClickableSpan(){
    				
    				@Override
    				public void onClick(View widget) {
    					NBSEventTraceEngine.onClickEventEnter(widget, this);
    					if(callback != null){
    						callback.onTestRiskClick();
    					}
    					NBSEventTraceEngine.onClickEventExit();
    				}
    				
    				@Override
    				public void updateDrawState(TextPaint ds)
    				{
    					super.updateDrawState(ds);
    					ds.setUnderlineText(false);
    				}
    			}, agreeProtocalStr.indexOf("参与") + 2, agreeProtocalStr.indexOf("，已知"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            	agreeProtocalTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#4a9fee")), agreeProtocalStr.indexOf("参与") + 2, agreeProtocalStr.indexOf("，已知"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else
            {
                agreeProtocalStr = "参与风险测评，已知悉风险并同意《考拉理财服务协议》";
                agreeProtocalTxt = new SpannableString("参与风险测评，已知悉风险并同意《考拉理财服务协议》");
                
                agreeProtocalTxt.setSpan(new ClickableSpan(){
    				
    				@Override
    				public void onClick(View widget) {
    					NBSEventTraceEngine.onClickEventEnter(widget, this);
    					if(callback != null){
    						callback.onTestRiskClick();
    					}
    					NBSEventTraceEngine.onClickEventExit();
    				}
    				
    				@Override
    				public void updateDrawState(TextPaint ds)
    				{
    					super.updateDrawState(ds);
    					ds.setUnderlineText(false);
    				}
    			}, agreeProtocalStr.indexOf("参与") + 2, agreeProtocalStr.indexOf("，已知"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            	agreeProtocalTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#4a9fee")), agreeProtocalStr.indexOf("参与") + 2, agreeProtocalStr.indexOf("，已知"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Added in every branch: the agreement link runs from indexOf("同意")+2 to just past the
        // first "》". In the 12-character type-1 text that is [2, 12). In both longer sentences
        // "同意" is at 13 and "》" at 24, which gives [15, 25).
        agreeProtocalTxt.setSpan(new ClickableSpan(){
			
			@Override
			public void onClick(View widget) {
				NBSEventTraceEngine.onClickEventEnter(widget, this);
				if(callback != null){
					callback.onProtocalClick();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
			
			@Override
			public void updateDrawState(TextPaint ds)
			{
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		}, agreeProtocalStr.indexOf("同意") + 2, agreeProtocalStr.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        agreeProtocalTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#4a9fee")), agreeProtocalStr.indexOf("同意") + 2, agreeProtocalStr.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(agreeProtocalTxt);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
