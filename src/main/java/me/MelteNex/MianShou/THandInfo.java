package me.MelteNex.MianShou;

/**
 * View state for hand pictures; pic is fixed at 12 picture numbers.
 */
class THandInfo 
{
	int[] pic; // 对应的图片编号
    int   sel; // 当前看的图的编号[0..count-1]
    int   count;// 图的个数
    int  other;   // 图后附加文字的条数
    int  uString; // 第一条文字在id100中的序号
    THandInfo()  
    {
    	pic = new int[12];
    }
}
