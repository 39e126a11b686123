/*
 * Estimates π by the Monte Carlo method, drawn as an animated custom view. Each onDraw pass drops
 * one random seed into the unit square and counts it if it falls inside the quarter circle. It
 * then redraws every seed so far and shows 4×inside/total. Touches cycle flag through 0, 1 and 2,
 * and while flag is 1, onDraw keeps requesting the next frame with invalidate until the run ends.
 * The arrays x and y, sum and k are the state shared between onDraw and onTouchEvent.
 */
package jp.raltarex.wuena.mygoma2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyGoma2 extends View {
	int px, py;
	int i;
	double pai;
	/**
	 * Seeds so far with x²+y²≤1. It is reset together with k on the touch that brings flag back to
	 * 0.
	 */
	int sum=0;
	int N=9999;
	int flag=0;  //0:アニメーション停止中　1:描画・円周率計算 2:計算終了
	/**
	 * Number of seeds dropped, and also the index of the last one: seeds live at x[1..k] and index
	 * 0 is unused. k can reach N+1, so the arrays hold N+2 entries.
	 */
	int k=0;
	double x[] = new double[N+2];
	double y[] = new double[N+2];
	private Canvas canvas;
	public MyGoma2(Context context) {
		super(context);

	}

	public MyGoma2(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MyGoma2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);

		Paint paint = new Paint();    // インスタンスの生成
		paint.setColor(Color.BLUE);
			// 内部を塗り潰す色を設定
		paint.setAlpha(50);
		canvas.drawRect(getWidth()/2-360+20, getHeight()/2-600+10, getWidth()/2-360+700, getHeight()/2-600+1190, paint); //二重枠の内側を水色に塗り潰す。
		paint.setAlpha(10000);
		paint.setColor(Color.BLUE);  //後の色を変える等のために、中塗りをPaintの色を青にしておく。
		for(int i=0; i<2; i++) {
			canvas.drawLine(getWidth()/2-360+20+i, getHeight()/2-600+10+i, getWidth()/2-360+20+i,  getHeight()/2-600+1190-i, paint); //二重枠の左辺を描く
			canvas.drawLine(getWidth()/2-360+20+i, getHeight()/2-600+1190-i, getWidth()/2-360+700-i, getHeight()/2-600+1190-i, paint); //二重枠の下辺を描く
			canvas.drawLine(getWidth()/2-360+700-i, getHeight()/2-600+1190-i ,getWidth()/2-360+700-i, getHeight()/2-600+10+i, paint); //二重枠の右辺を描く
			canvas.drawLine(getWidth()/2-360+700-i, getHeight()/2-600+10+i, getWidth()/2-360+20+i,getHeight()/2-600+10+i, paint); //二重枠の上辺を描く
		}

		//ゴマをまく正方形の枠を描く
		paint.setColor(Color.BLACK);
		// The seed square is 300 px a side, with its top-left corner at (width/2-150,
		// height/2-500). The dots drawn below are mapped into it.
		canvas.drawRect(getWidth()/2-360+90+120, getHeight()/2-600+100, getWidth()/2-360+390+120, getHeight()/2-600+400, paint); //黒の*四角
		paint.setColor(Color.WHITE); //内側を白で塗り、黒の枠線だけを残す
		canvas.drawRect(getWidth()/2-360+91+120, getHeight()/2-600+101, getWidth()/2-360+389+120, getHeight()/2-600+399, paint); //白の*四角
		paint.setColor(Color.BLACK);
		//扇型を描く
		canvas.drawArc(new RectF(getWidth()/2-360+90-300+120, getHeight()/2-600+100-300, getWidth()/2-360+390+120, getHeight()/2-600+400), 0.0f, 90.0f, true, paint);//黒い塗りつぶし扇形をまず描く
		paint.setColor(Color.WHITE);        //次に内側を白で塗り、円弧の黒線だけを残す
		// Both arcs use a 600 px box centred on the square's top-left corner. The 0–90° sweep,
		// clockwise because y points down, is therefore the radius-300 quarter circle filling the
		// square, matching the seeds' x²+y²≤1 test.
		canvas.drawArc(new RectF(getWidth()/2-360+90-300+120, getHeight()/2-600+100-300, getWidth()/2-360+390-1+120, getHeight()/2-600+400-1), 0.0f, 90.0f, true, paint);//白い扇形
		//黒い縦Line,黒い横Lineを描いて扇型を「く」の字型にする
		paint.setColor(Color.BLACK); //線の色を黒に戻す
		canvas.drawLine(getWidth()/2-360+90+120, getHeight()/2-600+100, getWidth()/2-360+90+120, getHeight()/2-600+400, paint); //扇形を内部「く」の字型に黒く描く
		canvas.drawLine(getWidth()/2-360+90+120, getHeight()/2-600+100, getWidth()/2-360+390+120,getHeight()/2-600+100, paint); //扇形を内部「く」の字型に黒く描く

		paint.setColor(Color.BLUE);
		paint.setTextSize(40);
		canvas.drawText("【ゴマをまいて円周率πを求める】", getWidth()/2-360+25+40, getHeight()/2-600+65, paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(30);
		canvas.drawText("※ 画面をタッチするとゴマを自動でまきます。", getWidth()/2-360+50, getHeight()/2-600+950, paint);
		canvas.drawText("※ もう一度タッチすると止まります。", getWidth()/2-360+50, getHeight()/2-600+990, paint);
		canvas.drawText("※ 更にタッチすると初期化されます。", getWidth()/2-360+50, getHeight()/2-600+1030, paint);
		canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ！", getWidth()/2-360+50, getHeight()/2-600+1070, paint);
		canvas.drawText("■ (円に入ったｺﾞﾏの個数)を(まいたｺﾞﾏの総数)", getWidth()/2-360+50, getHeight()/2-600+140+600+60, paint);
		canvas.drawText("　で割った値の４倍が円周率πになっているこ", getWidth()/2-360+50, getHeight()/2-600+170+600+60+5, paint);
		canvas.drawText("　とを観察してみましょう。", getWidth()/2-360+50, getHeight()/2-600+200+600+60+10, paint);
		paint.setColor(Color.BLUE);
		paint.setTextSize(30);
		canvas.drawText("Copyright(C) M.Sample 2021.2.7", getWidth()/2-360+150, getHeight()/2-600+1130, paint);

		//円周率計算　乱数でランダムに点を指定のディスプレー面に出す
		if(k<=N) { // once the run has reached N+1, a redraw adds no seed
			// Runs on every redraw whether flag is 1 or not, so any invalidate, such as one from a
			// touch, adds one seed while k≤N.
			k++;
			x[k]=Math.random();
			y[k]=Math.random();
			if (x[k]*x[k]+y[k]*y[k]<=1) sum=sum+1; //(x,y)が四分の一円内部の赤い点の個数
		}
		// The canvas is wiped on each pass, so all k seeds are redrawn every frame.
		for(i=1; i<=k; i++){
			if(x[i]*x[i]+y[i]*y[i]<=1) { //ゴマが円の内部に入った時
			   // Example: x=0.5, y=0.5 gives 0.5≤1, which is a red dot 150 px right of and 150 px
			   // below the square's top-left corner.
			   px = (int) (x[i] * 300)+(getWidth()/2-360)+90+120; //正方形内の画面座標に変換
			   py = (int) (y[i] * 300)+(getHeight()/2-600)+100; //正方形内の画面座標に変換
			   paint.setColor(Color.RED);
			   canvas.drawCircle(px, py, 1, paint); //1.0はcircleの半径
			   canvas.drawCircle(px, py, 2, paint); //2.0はcircleの半径
			}
			else if(x[i]*x[i]+y[i]*y[i]>1) { //ゴマが円の外に出た時は色を変える
				px = (int) (x[i] * 300)+(getWidth()/2-360)+90+120; //正方形内の画面座標に変換
				py = (int) (y[i] * 300)+(getHeight()/2-600)+100; //正方形内の画面座標に変換
				paint.setColor(Color.GREEN);
				canvas.drawCircle(px, py, 1, paint);
				canvas.drawCircle(px, py, 2, paint);
			}
		}

	    // k is at least 1 here, because the step above raises it from 0 before this division.
	    // Example: sum=785, k=1000 gives 3.14.
	    pai=4*(double)sum/k; //intをdoubleにして割り算する
		paint.setColor(Color.BLUE);
		paint.setTextSize(40);
		canvas.drawText("円周率π＝" + pai, getWidth()/2-360+80, getHeight()/2-600+510, paint);
		paint.setColor(Color.BLACK);
		canvas.drawText("円に入ったゴマの個数＝" + sum + " 個", getWidth()/2-360+80, getHeight()/2-600+570, paint);
		canvas.drawText("まいたゴマの総数＝" + k +  " 個", getWidth()/2-360+80, getHeight()/2-600+630, paint);

		// At k==N this still requests one more frame, and then flag becomes 2. The run ends with
		// N+1 seeds and no further frame is requested.
		if(k<=N && flag==1) { invalidate(); }
		if (k==N){ flag=2; }
	}

	public boolean onTouchEvent(MotionEvent event) {
		// タッチされたときの処理
		flag=flag+1;
		// Tap order: 0 to 1 starts the run, 1 to 2 stops it, and 2 to 0 clears the counts. A run
		// that set flag to 2 by itself is cleared by the next tap.
		flag=flag%3;
		if(flag==0) { sum=0; k=0; } //初期化
		invalidate();         //再描画

        // Not consuming the down event means the rest of the gesture is not delivered here, so
        // each tap advances flag once.
        return false;
	} 
}
